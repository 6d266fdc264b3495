/*
 * Shows the user's created associations as a swipeable list, each row joined from the stored
 * association JSON and the local contact database. The first view creation runs loadAssociations,
 * which builds the rows, caches them as JSON under "save_data", sorts them newest first and posts
 * "refresh". Later view creations of the same instance rebuild from that cache instead. The shared
 * associations list is the adapter's data and is also what MenuItemClickListener deletes from, so
 * each change is followed by notifyDataSetChanged. EventBus drives updates: the string "refresh"
 * redraws, a sticky OCMessageEvent reloads, and TokenHolder switches the title during
 * synchronization.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.entity.api.OCCAssociationsApi;
import com.eltevio.dgc.entity.api.OCTokenJniApi;
import com.eltevio.dgc.entity.event.OCMessageEvent;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.xiaonei.adapter.MessageListAdapter;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmain.model.TokenHolder;
import com.eltevio.xiaonei.ocmain.swipe.SwipeMenuCreator;
import com.eltevio.xiaonei.ocmain.swipe.SwipeMenuListView;
import com.eltevio.xiaonei.ocmessage.model.AssociationMessage;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssociationMessageFragment extends BaseFragment {
	private SwipeMenuListView swipeListView;
	MessageListAdapter adapter;
	/**
	 * The same list is handed to the adapter in initViews. Package access lets
	 * MenuItemClickListener read and remove rows.
	 */
	ArrayList<AssociationMessage> associations = new ArrayList<>();
	private LinearLayout addLayout;


    private TextView titleText;



    private View headerView;

    private TextView headerText;

    private ArrayList<AssociationMessage> cachedAssociations = new ArrayList<>();


	/**
	 * Builds a new popup on every call with create, search, scan and about entries; each entry's
	 * listener receives the popup and closes it after acting.
	 */
	final void showAddPopup(){

        PopupWindow popupWindow;
        View contentView = LayoutInflater.from(getHostContext()).inflate(R.layout.pop_add_association, null);

        popupWindow = new PopupWindow(getHostContext());

        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background; together with setOutsideTouchable it lets a tap outside
        // the popup dismiss it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        TextView createTv = (TextView) contentView.findViewById(R.id.tv_pop_create);
        TextView searchTv = (TextView) contentView.findViewById(R.id.tv_pop_search);
        TextView scanTv = (TextView) contentView.findViewById(R.id.tv_pop_scan);
        TextView aboutTv = (TextView) contentView.findViewById(R.id.tv_pop_about);

        createTv.setOnClickListener(new CreateMenuListener(this,popupWindow));
        searchTv.setOnClickListener(new SearchMenuListener(this,popupWindow));
        scanTv.setOnClickListener(new ScanMenuListener(this,popupWindow));
        aboutTv.setOnClickListener(new AboutMenuListener(this,popupWindow));

        // Offsets are in pixels from the add area's bottom-left corner: 20 to the left and 10
        // down.
        popupWindow.showAsDropDown(addLayout,-20, 10);

	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_occmain_message;
	}

	@Override
	public void initViews(View view) {
        titleText = (TextView) view.findViewById(R.id.tv_fragment_occmain_message);
        addLayout = (LinearLayout) view.findViewById(R.id.ll_fragment_occmain_message_add);
		swipeListView = (SwipeMenuListView) view.findViewById(R.id.smlv_occ_main_message_fragment);
		addLayout.setOnClickListener(new AddButtonListener(this));
		// The adapter reads the shared associations list, so the clear, addAll and remove calls
		// elsewhere show up after notifyDataSetChanged.
		adapter = new MessageListAdapter(getHostContext(), associations, getActivity().getSupportFragmentManager());
		swipeListView.setAdapter(adapter);
		// create the menu creator
		SwipeMenuCreator menuCreator = new DeleteMenuCreator(this);
		// set creator

		swipeListView.setMenuCreator(menuCreator);

		swipeListView.setOnMenuItemClickListener(new MenuItemClickListener(this));

		// other setting
		swipeListView.setOnMenuStateChangeListener(new MenuStateChangeListener(this));
		swipeListView.setOnSwipeListener(new SwipeListener(this));


        // The header carries the search text and the scan icon and sits above the first
        // association row.
        headerView = View.inflate(getHostContext(),R.layout.oc_search_header_view,null);
        headerText = (TextView) headerView.findViewById(R.id.tv_oc_search_header_view);
        ImageView scanImg = (ImageView) headerView.findViewById(R.id.iv_oc_search_header_view_scan);


        headerText.setOnClickListener(new SearchHeaderClickListener(this));
        scanImg.setOnClickListener(new ScanHeaderClickListener(this));

        swipeListView.addHeaderView(headerView);

		// The check keeps EventBus from rejecting a second register when the view is recreated.
		// Registering before the loads below lets their "refresh" post reach this fragment.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

        // firstLoad belongs to this fragment instance: only its first view creation queries config
        // and database; later ones reuse the "save_data" JSON.
        if (firstLoad){
			loadAssociations();
            firstLoad = false;
        }else{
            String saveAssociationStr = AppConfig.getInstance().getString("save_data");
            if (saveAssociationStr!=null && !TextUtils.isEmpty(saveAssociationStr)){
                // The TypeToken subclass keeps the element type, so Gson builds AssociationMessage
                // objects rather than generic maps.
                ArrayList<AssociationMessage> savedAssociations = new Gson().fromJson(saveAssociationStr,new AssociationListTypeToken(this).getType());

                // Sorting is needed here because loadAssociations stores the list before sorting
                // it.
                sortByScore(savedAssociations,savedAssociations.size());

                associations.clear();
                associations.addAll(savedAssociations);

                // Posted from the main thread, so onEventMainThread(String) runs
                // notifyDataSetChanged on the rows just filled.
                EventBus.getDefault().post("refresh");
            }


        }

	}

    @Override
	public void initData() {
	}

    /**
     * For each created association in the config JSON, it looks up a token with the uid, the app
     * kind and 2, then the contact record for that token. It merges the association's type, kind,
     * logo and name with the record's time, content, token, sender and unread count. Any
     * association lacking either record is skipped.
     */
    private void loadAssociations(){
		associations.clear();
        String associationsJson = AppConfig.getInstance().getAssociationsJson();
        Gson gson = new Gson();
        OCCAssociationsApi api = gson.fromJson(associationsJson,OCCAssociationsApi.class);

        // Without a parsed create list nothing is added, saved or posted; only the clear above
        // takes effect.
        if (api!=null&&api.getCreate_list()!=null){
            for (OCCAssociationsApi.CreatedAssociation k:api.getCreate_list() ) {

                OCTokenJniApi jniApi = DatabaseManager.getInstance(getHostContext()).getTxDao().queryToken(k.getUid(),k.getApp_kind(),2);

                if (jniApi!=null){

                    ChatMessage entity = DatabaseManager.getInstance(getHostContext()).getContactDao().queryByToken(jniApi.getToken());

                    if (entity!=null){
                        AssociationMessage association = new AssociationMessage();
                        association.setShequnType(k.getShequn_type());
                        association.setAppKind(k.getApp_kind());
                        association.setAppLogo(k.getApp_logo());
                        association.setAppName(k.getApp_name());
                        association.setLastTime(entity.getLastTime());
                        association.setContent(entity.getContent());
                        association.setToken(entity.getToken());
                        association.setFromName(entity.getFromName());
                        association.setFromUid(entity.getFromUid());
                        association.setUnreadCount(entity.getUnreadCount());


                        associations.add(association);
                    }
                }


            }
            // Saved before sorting, so readers of "save_data" sort it again.
            AppConfig.getInstance().putString("save_data",gson.toJson(associations));


            sortByScore(associations,associations.size());

            EventBus.getDefault().post("refresh");

        }

        Logger.debug("mOCMessageEntities.size()==" + associations.size());
	}

	public static AssociationMessageFragment newInstance() {
		return new AssociationMessageFragment();
	}

	@Override
	public ListView getListView() {
		return null;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register in initViews, so a destroyed fragment gets no more events.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Every String posted on the default bus arrives here; only "refresh" acts, and others such as
	 * RecommendFragment's strings are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final String workId) {
		switch (workId) {
		case "refresh":
			adapter.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * Sticky: on registration the last OCMessageEvent posted with postSticky is delivered at once,
	 * so a "delete" or "refresh" posted before registration still reloads the rows.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEventMainThread(final OCMessageEvent event) {
		switch (event.getAction()) {

		case "delete":
			loadAssociations();
			break;
        case "refresh":
            loadAssociations();
            break;
		}
	}

    /**
     * "synchronizing" shows a syncing message in the title and "finish" restores the
     * group-messages title; other values leave it unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TokenHolder holder){
        switch (holder.getValue()){
            case "synchronizing":
                titleText.setText("正在同步数据...");
                break;
            case "finish":
                titleText.setText("群消息");
                break;
        }
    }

    /**
     * 按 getLastTime() 从大到小对列表进行冒泡排序
     *
     */
    public ArrayList<AssociationMessage> sortByScore(ArrayList<AssociationMessage> list, int size) {
        // size is the number of items still unsorted. Each pass shrinks it by one because the
        // smallest remaining time has sunk to the end, and passes stop once nothing swaps. Example
        // with times [3,7,5]: pass one gives [7,3,5], then [7,5,3]; pass two over two items swaps
        // nothing and ends. Equal times never swap, so ties keep their order. An empty list makes
        // size -1 and returns at once. The list is sorted in place and also returned.
        boolean hasChanged = false;
        do {
            hasChanged =false;
            size--;
            for (int i = 0; i < size; i++) {
                if (list.get(i).getLastTime() < list.get(i + 1).getLastTime()) {
                    AssociationMessage tempTk=list.get(i);
                    list.set(i, list.get(i + 1));
                    list.set(i + 1, tempTk);
                    hasChanged = true;
                }

            }
        } while (hasChanged);


        return list;
    }

    /**
     * Stays true until this instance's first initViews has built the rows from config and
     * database.
     */
    private boolean firstLoad = true;


}
