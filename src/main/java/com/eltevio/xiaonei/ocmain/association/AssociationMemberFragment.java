/*
 * Shows an association's member list in a swipe-to-refresh RecyclerView, fetching pages of 15
 * entries from a remote API. initViews sets up a multi-type adapter with one binder each for the
 * managers block, authenticated members block, member count and individual member rows, and
 * registers the fragment with EventBus. Loading starts in initData, continues when the scroll
 * listener reaches the last row, and restarts from offset zero on pull-to-refresh. Responses go to
 * MemberListCallback, and MemberEvent messages arriving on the main thread close the loading
 * indicators and either redraw the list or show a message.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.event.MemberEvent;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.util.SpaceItemDecoration;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.ocmessage.member.MemberData;
import com.eltevio.xiaonei.ocmessage.memberlist.MemberCountItem;
import com.eltevio.xiaonei.ocmessage.item.MemberCountBinder;
import com.eltevio.xiaonei.ocmessage.memberlist.AuthMembersItem;
import com.eltevio.xiaonei.ocmessage.item.AuthMembersBinder;
import com.eltevio.xiaonei.ocmessage.memberlist.ManagersItem;
import com.eltevio.xiaonei.ocmessage.item.ManagersBinder;
import com.eltevio.xiaonei.ocmessage.memberlist.MemberListAdapter;
import com.waychel.tools.log.Logger;
import selnotia.util.DensityUtil;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssociationMemberFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private ImageView backIcon;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LoadingDialog loadingDialog;
    private MultiTypeAdapter memberAdapter;
    /**
     * These item wrappers hold references to manageList and authList, so rows refresh when those
     * lists change and the adapter is notified.
     */
    ManagersItem managersItem = new ManagersItem();
    AuthMembersItem authMembersItem = new AuthMembersItem();
    ArrayList<MemberData.ManageEntity> manageList = new ArrayList<>();
    ArrayList<MemberData.AuthEntity> authList = new ArrayList<>();
    MemberCountItem memberCountItem = new MemberCountItem();
    ArrayList<MemberData.MemberEntity> memberList = new ArrayList<>();
    ChannelDataList channelAdapter;
    private String listPath;
    /**
     * offset becomes the begin parameter of each request; onRefresh resets it to 0.
     */
    int pageCount, offset;
    boolean refreshing = true;

    public static AssociationMemberFragment newInstance() {
        return new AssociationMemberFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_association_member;
    }

    @Override
    public void initViews(View view) {
        loadingDialog = new LoadingDialog(getHostContext());
        listPath = "app/app_shequn_list2" + AppConfig.getInstance().getUdid();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_association_member);
        refreshLayout.setColorSchemeColors(MainApplication.themeColor);
        refreshLayout.setOnRefreshListener(this);
        backIcon = (ImageView) view.findViewById(R.id.iv_activity_association_member_back);

        channelAdapter = new ChannelDataList();
        memberAdapter = new MultiTypeAdapter(channelAdapter);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_association_member);


        // Wiring the wrappers to the shared lists before any request keeps later updates visible
        // without creating new item objects.
        managersItem.setItems(manageList);
        authMembersItem.setItems(authList);
        // Each registered class picks its binder, so every object in the data list must be one of
        // these four types.
        memberAdapter.register(ManagersItem.class, new ManagersBinder());
        memberAdapter.register(AuthMembersItem.class, new AuthMembersBinder());
        memberAdapter.register(MemberCountItem.class, new MemberCountBinder());
        memberAdapter.register(MemberData.MemberEntity.class, new MemberListAdapter());
        // Adds about 15 dp of spacing between rows, converted to pixels for the current screen
        // density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpToPx(getHostContext(), 15.0F), 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setOnScrollListener(new ScrollLoadListener());
        recyclerView.setAdapter(memberAdapter);
        // Paired with the unregister in onDestroyView, so events only reach this fragment while
        // its views exist.
        EventBus.getDefault().register(this);
    }


    /**
     * Asks for the next page once the last row is fully visible, and asks at most once for each
     * distinct item count.
     */
    class ScrollLoadListener extends RecyclerView.OnScrollListener {

        private int lastVisible;
        private int itemCount;
        /**
         * Starting at -1 means the first time the bottom is reached, the item count can never
         * match it.
         */
        private int previousCount = -1;
        private LinearLayoutManager layoutManager;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // load more
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                itemCount = layoutManager.getItemCount();
                lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                Logger.debug("itemCount==" + itemCount + "lastPosition==" + previousCount);
                // Example: 20 items, last fully visible position 19, previousCount 5, so a request
                // is sent and previousCount becomes 20. Further scrolling at the bottom does
                // nothing until the count changes.
                if (previousCount != itemCount && lastVisible == itemCount - 1) {
                    previousCount = itemCount;
                    requestData(false);
                    Logger.debug("onScrolled");
                }
            } else {
                Logger.error("onLoadMoreListener 只支持 LinearlayoutManager");
            }
        }
    }

    /**
     * Builds a GET request from offset, a fixed page length of 15 and the session, device and
     * location values in AppConfig. OkHttp runs it asynchronously, and MemberListCallback, which
     * gets this fragment, handles the reply.
     */
    private void requestData(boolean first) {
        Logger.debug("requestData");
        new OkHttpClient().newCall(new Request.Builder()
                .url("https://v1.api.example/" + AppConfig.getInstance().getServicePath() + "?action=app/app_shequn_list2" +
                        "&app_kind=" + AppConfig.getInstance().getAppKind() + "&begin=" + offset + "&plen=15" +
                        "&oc_id=" + AppConfig.getInstance().getOcId() + "&oc_s_id=" + AppConfig.getInstance().getOcSessionId() +
                        "&secret_key=" + AppConfig.getInstance().getSecretKey() + "&s_id=" + AppConfig.getInstance().getSessionId() +
                        "&s_udid=" + AppConfig.getInstance().getUdid() + "&s_ibg_kind=" + AppConfig.getInstance().getAppKind() +
                        "&s_ibg_ver=" + AppConfig.getInstance().getAppVersion() + "&s_net_status=" + AppConfig.getInstance().getNetStatus() +
                        "&gps_lat=" + AppConfig.getInstance().getGpsLat() + "&addr=" + AppConfig.getInstance().getAddress() +
                        "&gps_lng=" + AppConfig.getInstance().getGpsLng() + "&s_client=" + Constants.XQ_INNER_VER +
                        "&origin_kind=YOUR_APP_KIND")
                .build()).enqueue(new MemberListCallback(this));
    }

    @Override
    public void initData() {
        // Loads the first page once the views from initViews exist.
        requestData(true);
        Logger.debug("initData");

    }

    @Override
    public ListView getListView() {
        // This screen uses a RecyclerView, so there is no ListView to return.
        return null;
    }

    @Override
    public void onRefresh() {
        // Resetting offset to 0 makes the next request start again from the first member. The
        // loading dialog stays open until a MemberEvent dismisses it.
        refreshing = true;
        offset = 0;
        loadingDialog.show("正在加载中...");
        requestData(false);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * ThreadMode.MAIN delivers events on the UI thread, so the adapter and dialogs can be touched
     * directly. Any action other than the three below is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvent event) {
        switch (event.getAction()) {
            case "refresh":
                loadingDialog.dismiss();
                // This only stops the swipe spinner if it is showing. Loads started by scrolling
                // or initData do not show it.
                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                memberAdapter.notifyDataSetChanged();
                break;

            case "no_data":
                loadingDialog.dismiss();
                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                // The message tells the user there is no more data to load.
                showMessage("没有更多数据了。");
                break;
            case "error":
                loadingDialog.dismiss();
                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                showMessage(event.getMsg());
                break;
        }
    }

}
