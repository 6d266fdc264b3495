/*
 * Shows the user's associations in a list, with a header holding the recruitment-unread and
 * created counts, an add popup, a search entry and empty-state actions. initViews hooks each view
 * to a small listener class in this package that calls back into the fragment. It fills the list
 * from JSON cached in AppConfig when that exists, and otherwise requests it through
 * loadAssociations. Pull-to-refresh and two EventBus events also trigger loadAssociations;
 * registration happens in initViews and is undone in onDestroy. buildCreatedList merges joined
 * associations into the created list and orders it by latest update through sortByUpdateTime.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.entity.api.OCCAssociationsApi;
import com.eltevio.dgc.entity.event.OCMainEvent;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.ocmain.adapter.AssociationListAdapter;
import com.eltevio.xiaonei.ocmain.model.TitleBox;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssociationFragment extends BaseFragment {
    ListView listView;
    AssociationListAdapter adapter;
    LinearLayout nullLayout;
    /**
     * Parsed association response read by buildCreatedList; it must be non-null, with non-null
     * create and join lists, before that method runs.
     */
    OCCAssociationsApi associations;
    TextView unreadCountView;
    TextView createCountView;
    private LinearLayout addLayout;
    private TextView searchView;
    private TextView createNullView;
    private TextView joinNullView;
    SwipeRefreshLayout refreshLayout;
    boolean firstLoad = true;

    public static AssociationFragment newInstance() {
        return new AssociationFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_occ_main_association;
    }

    @Override
    public ListView getListView() {
        return null;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initViews(View view) {
        // Without this registration the two @Subscribe handlers below get no events; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_occ_main_association);
        // 设置颜色方案
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        addLayout = (LinearLayout) view.findViewById(R.id.ll_occ_main_association_fragment_add);
        addLayout.setOnClickListener(new AddClickListener(this));
        listView = (ListView) view.findViewById(R.id.lv_occ_main_association_fragment_list);
        // Inflated with no parent because ListView attaches it as a header row.
        View headerView = View.inflate(getHostContext(), R.layout.oc_main_association_fragment_header, null);
        RelativeLayout recruitmentLayout = (RelativeLayout) headerView.findViewById(R.id.rl_oc_main_association_header_recruitment);
        unreadCountView = (TextView) headerView.findViewById(R.id.tv_oc_main_recruitment_count);
        RelativeLayout createLayout = (RelativeLayout) headerView.findViewById(R.id.rl_oc_main_association_header_create);
        createCountView = (TextView) headerView.findViewById(R.id.tv_oc_main_association_create_count);
        TextView viewBut = (TextView) headerView.findViewById(R.id.tv_oc_main_association_header_view);
        ImageView scan = (ImageView) headerView.findViewById(R.id.iv_oc_main_association_header_scan);
        viewBut.setOnClickListener(new ViewAssociationsClickListener(this));
        scan.setOnClickListener(new OpenScannerClick(this));
        // The header is added before any setAdapter call in this method, since older Android
        // ListView versions reject headers added after an adapter is set.
        listView.addHeaderView(headerView);
        recruitmentLayout.setOnClickListener(new RecruitmentClick(this));
        createLayout.setOnClickListener(new MyCreatedAssociationClick(this));

        nullLayout = (LinearLayout) view.findViewById(R.id.ll_occ_main_association_fragment_null);
        createNullView = (TextView) view.findViewById(R.id.tv_occ_main_association_create_null);
        createNullView.setOnClickListener(new CreateAssociationClick(this));
        joinNullView = (TextView) view.findViewById(R.id.tv_occ_main_association_join_null);
        joinNullView.setOnClickListener(new SearchAssociationClick(this));

        searchView = (TextView) view.findViewById(R.id.tv_search_association_content);
        searchView.setOnClickListener(new SearchEntryClickListener(this));
        // A non-empty recruit cache means the list and counts are drawn from the saved JSON with
        // no network call; the create cache is parsed alongside it for the created count.
        String associationCache = AppConfig.getInstance().getRecruitCache();
        if (!TextUtils.isEmpty(associationCache)) {
            Gson gson = new Gson();
            OCCAssociationsApi cachedAssociations = gson.fromJson(associationCache, OCCAssociationsApi.class);
            OCCAssociationsApi myAssociation = gson.fromJson(AppConfig.getInstance().getCreateCache(), OCCAssociationsApi.class);
            createCountView.setText(myAssociation.getCreate_num());
            // Unread badge rule: 0 hides it, 42 shows "42", and 150 shows "99+".
            if (cachedAssociations.getRecrult_unread() == 0) {
                unreadCountView.setVisibility(View.GONE);
            } else {
                unreadCountView.setVisibility(View.VISIBLE);
                if (cachedAssociations.getRecrult_unread() > 99) {
                    unreadCountView.setText("99+");
                } else {
                    // Concatenating with "" turns the int into a String, so setText gets text
                    // rather than an int it would treat as a resource id.
                    unreadCountView.setText("" + cachedAssociations.getRecrult_unread());
                }
            }
            adapter = new AssociationListAdapter(getHostContext(), cachedAssociations, getActivity().getSupportFragmentManager());
            listView.setAdapter(adapter);
        } else {
            // With no cached data, the list has to come from the server.
            loadAssociations();
        }

    }



    final void loadAssociations() {
        // The dialog gets its message here but show is not called on it in this method; it is
        // handed to AssociationLoadSubscriber along with this fragment.
        final LoadingDialog loadingDialog = new LoadingDialog(getHostContext());
        loadingDialog.setMessage(getResources().getString(R.string.oc_loading));
        // The applied schedulers set the threads for the request and the result, and
        // bindToLifecycle ends the subscription with the fragment's lifecycle so results don't
        // arrive after it is gone.
        ApiClient.getApiService().listShequn().compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new AssociationLoadSubscriber(this, loadingDialog));
    }

    final void showAddPopup() {
        View popupView = LayoutInflater.from(getHostContext()).inflate(R.layout.pop_add_association, null);
        // A new popup is built on every call, so each tap on the add area creates a fresh window
        // and new listeners.
        PopupWindow popupWindow = new PopupWindow(getHostContext());
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, together with the focusable and outside-touchable flags,
        // lets a tap outside or the back key close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        TextView property = (TextView) popupView.findViewById(R.id.tv_pop_create);
        TextView search = (TextView) popupView.findViewById(R.id.tv_pop_search);
        TextView scan = (TextView) popupView.findViewById(R.id.tv_pop_scan);
        TextView about = (TextView) popupView.findViewById(R.id.tv_pop_about);
        // Each entry gets the popup so it can dismiss it after starting its activity.
        property.setOnClickListener(new PropertyPopupClickListener(this,popupWindow));
        search.setOnClickListener(new SearchPopupClickListener(this,popupWindow));
        scan.setOnClickListener(new ScanPopupClickListener(this,popupWindow));
        about.setOnClickListener(new AboutPopupClickListener(this,popupWindow));

        // Anchored under the add area and offset 20 pixels left and 10 pixels down.
        popupWindow.showAsDropDown(addLayout, -20, 10);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OCMainEvent event) {
        // Only the "occ_main_refresh" action reloads; any other action is ignored.
        switch (event.action) {
            case "occ_main_refresh":
                loadAssociations();
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitleBox event) {
        // Only the "refresh" value reloads; other values do nothing.
        switch (event.getValue()) {
            case "refresh":
                loadAssociations();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    // Appends the joined associations to the created list, then sorts it.
    final void buildCreatedList() {
        // Each joined entry is copied field by field into a new CreatedAssociation and appended,
        // so the created list grows by the join list's size on every call.
        for (OCCAssociationsApi.JoinAssociation join : associations.getJoin_list()) {
            OCCAssociationsApi.CreatedAssociation created = new OCCAssociationsApi.CreatedAssociation();
            created.setApp_id(join.getApp_id());
            created.setApp_kind(join.getApp_kind());
            created.setApp_logo(join.getApp_logo());
            created.setApp_name(join.getApp_name());
            created.setCreate_time(join.getCreate_time());
            created.setCreate_time_i(join.getCreate_time_i());
            created.setDesc(join.getDesc());
            created.setOc_id(join.getOc_id());
            created.setUid(join.getUid());
            created.setUpdate_time(join.getUpdate_time());
            created.setUpdate_time_i(join.getUpdate_time_i());
            created.setUser_role(join.getUser_role());
            created.setShequn_type(join.getShequn_type());
            associations.getCreate_list().add(created);


        }
        // Sorting covers the whole list, both original created items and the appended joined
        // items.
        this.sortByUpdateTime(associations.getCreate_list(), associations.getCreate_list().size());

    }

    // Bubble sort of the first n items, most recently updated first.
    public ArrayList<OCCAssociationsApi.CreatedAssociation> sortByUpdateTime(ArrayList<OCCAssociationsApi.CreatedAssociation> items, int n) {
        // Each pass bubbles the larger update time forward, so the list ends up in descending
        // order. Example with update times [5, 9, 7] and n=3: the first pass swaps to [9,5,7] and
        // then [9,7,5], with newn=2; the second pass makes no swap, so newn=0 and the loop ends.
        // An n of 0 or 1 exits at once.
        while (n > 0) {
            int newn = 0;
            for (int i = 1; i < n; i++) {
                // Update times are numeric strings parsed as long. Equal values are not swapped,
                // so tied items keep their relative order.
                if (Long.parseLong(items.get(i - 1).getUpdate_time_i()) < Long.parseLong(items.get(i).getUpdate_time_i())) {
                    OCCAssociationsApi.CreatedAssociation temp = items.get(i - 1);
                    items.set(i - 1, items.get(i));
                    items.set(i, temp);
                    newn = i;
                }
            }
            // Items at and after the last swap position are already in place, so the next pass
            // stops there.
            n = newn;

        }
        // The same list is changed in place and returned; no copy is made.
        return items;
    }

}
