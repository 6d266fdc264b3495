/*
 * Shows a community member list in a RecyclerView whose rows sit in one shared ChannelDataList,
 * each drawn by the binder registered for its class. requestData sends an asynchronous OkHttp GET,
 * and its reply goes to MemberListCallback. Results come back as a MemberEvent on the main thread,
 * where the handler dismisses the loading dialog, stops the swipe spinner, and then either redraws
 * the list or shows a toast. A swipe refresh resets firstPage and offset before requesting, and
 * scrolling until the last row is fully visible requests again.
 */
package com.eltevio.xiaonei.ocmessage;

import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.event.MemberEvent;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.util.SpaceItemDecoration;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.ocmessage.memberlist.MemberCountItem;
import com.eltevio.xiaonei.ocmessage.memberlist.AuthMembersItem;
import com.eltevio.xiaonei.ocmessage.memberlist.ManagersItem;
import com.eltevio.xiaonei.ocmessage.item.ManagersBinder;
import com.eltevio.xiaonei.ocmessage.item.AuthMembersBinder;
import com.eltevio.xiaonei.ocmessage.item.MemberCountBinder;
import com.eltevio.xiaonei.ocmessage.memberlist.MemberListAdapter;
import com.eltevio.xiaonei.ocmessage.member.MemberData;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import selnotia.util.DensityUtil;
import selnotia.zhuanlingqian.R;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssociationMemberActivity extends BaseFragmentActivity  implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * The row list the adapter was built on; a "refresh" event redraws whatever it holds at that
     * moment.
     */
    ChannelDataList dataHolder;
    private MultiTypeAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Wrapper rows for the manager and authenticated-member sections; initView hands each one its
     * list, and the lists are package-visible so other classes in this package can reach them.
     */
    ManagersItem managersItem = new ManagersItem();
    AuthMembersItem authMembersItem = new AuthMembersItem();
    ArrayList<MemberData.ManageEntity> manageList =new ArrayList<>();
    ArrayList<MemberData.AuthEntity> authList =new ArrayList<>();

    MemberCountItem memberCountItem = new MemberCountItem();
    ArrayList<MemberData.MemberEntity> memberList = new ArrayList<>();

    /**
     * firstPage starts true and onRefresh sets it back to true; offset is sent as the begin
     * parameter and onRefresh resets it to 0.
     */
    boolean firstPage = true;
    int offset ;
    int loadedCount ;

    private String requestKey;
    private LoadingDialog loadingDialog;
    private ImageView backButton;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_association_member);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
    }
    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        // The key is the action name followed by the device udid, so a udid of "abc" gives
        // "app/app_shequn_list2abc".
        requestKey ="app/app_shequn_list2" + UserHelper.AppConfig.getInstance().getUdid();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_association_member);
        refreshLayout.setColorSchemeColors(MainApplication.themeColor);
        refreshLayout.setOnRefreshListener(this);
        backButton= (ImageView) findViewById(R.id.iv_activity_association_member_back);
        backButton.setOnClickListener(new AssociationMemberBackClickListener(this));

        dataHolder = new ChannelDataList();
        adapter = new MultiTypeAdapter(dataHolder);
        recyclerView = (RecyclerView) findViewById(R.id.rv_association_member);

        managersItem.setItems(manageList);
        authMembersItem.setItems(authList);

        // One binder per class that can appear in dataHolder; a row's class picks the binder that
        // draws it, so a new row type needs its own register call here.
        adapter.register(ManagersItem.class, new ManagersBinder());
        adapter.register(AuthMembersItem.class, new AuthMembersBinder());
        adapter.register(MemberCountItem.class, new MemberCountBinder());
        adapter.register(MemberData.MemberEntity.class, new MemberListAdapter());
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getContext(), 15), 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // setOnScrollListener keeps a single listener, so this replaces any set before; this
        // listener is what requests further pages.
        recyclerView.setOnScrollListener(new AssociationMemberActivity.MemberScrollListener());
        recyclerView.setAdapter(adapter);

        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void initData() {
        // The first load goes through the same path as later ones; offset still has its default of
        // 0 here.
        requestData(true);
        Logger.debug("initData");
    }
    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further MemberEvents from reaching this
        // activity's views once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    private void requestData(boolean refresh){
        Logger.debug("requestData");
        // Builds a new client for each call; enqueue returns at once, and OkHttp calls
        // MemberListCallback off the main thread. The page size is fixed at 15 and begin carries
        // offset, so offset 0 asks for the first 15 entries, and every AppConfig value is joined
        // into the query string as it is.
        new OkHttpClient().newCall(new Request.Builder().url(
                "https://v1.service.example/" + UserHelper.AppConfig.getInstance().getApiPath() +
                        "?action=app/app_shequn_list2" +
                        "&app_kind=" + UserHelper.AppConfig.getInstance().getAppKind() +
                        "&begin=" + offset +
                        "&plen=15" +
                        "&oc_id=" + UserHelper.AppConfig.getInstance().getOcId() +
                        "&oc_s_id=" + UserHelper.AppConfig.getInstance().getOcSId() +
                        "&secret_key=" + UserHelper.AppConfig.getInstance().getSecretKey() +
                        "&s_id=" + UserHelper.AppConfig.getInstance().getSessionId() +
                        "&s_udid=" + UserHelper.AppConfig.getInstance().getUdid() +
                        "&s_ibg_kind=" + UserHelper.AppConfig.getInstance().getAppKind() +
                        "&s_ibg_ver=" + String.valueOf(UserHelper.AppConfig.getInstance().getAppVersion()) +
                        "&s_net_status=" + UserHelper.AppConfig.getInstance().getNetStatus() +
                        "&gps_lat=" + UserHelper.AppConfig.getInstance().getLatitude() +
                        "&addr=" + UserHelper.AppConfig.getInstance().getAddress() +
                        "&gps_lng=" + UserHelper.AppConfig.getInstance().getLongitude() +
                        "&s_client=" + Constants.XQ_INNER_VER +
                        "&origin_kind=demo_origin").build()).enqueue(new MemberListCallback(this));
    }

    @Override
    public void onRefresh() {
        firstPage = true;
        offset = 0;
        // Shown on top of the swipe spinner; each of the three event cases below dismisses it.
        loadingDialog.show("正在加载中...");
        requestData(false);
    }

    /**
     * Runs on the main thread whatever thread posted the event. The String switch throws
     * NullPointerException if getAction returns null, and any action other than these three is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvent event){

        switch (event.getAction()){
            case "refresh":

                // Every case clears both the dialog and the spinner, so neither stays up after a
                // reply, whatever its outcome.
                loadingDialog.dismiss();
                if(refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                adapter.notifyDataSetChanged();
                break;

            case "no_data":
                loadingDialog.dismiss();
                if(refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                showToast("没有更多数据了。");
                break;

            case "error":
                loadingDialog.dismiss();
                if(refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                // Shows the text carried by the event rather than a fixed message.
                showToast(event.getMsg());
                break;
        }
    }
    class MemberScrollListener extends RecyclerView.OnScrollListener {

        private LinearLayoutManager layoutManager;
        private int lastVisiblePosition,itemCount;
        /**
         * Item count at the last request; starting at -1 lets the first check pass even for an
         * empty list.
         */
        private int lastPosition = -1;
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

                Logger.debug("itemCount=="+itemCount+"lastPosition=="+lastPosition);
                // load the next page once per item count, when the last item is fully visible
                if ((lastPosition != itemCount) && (lastVisiblePosition == (itemCount - 1))) {

                    // Example: with 15 rows and row 14 fully visible, 14 equals 15 - 1 and
                    // lastPosition (-1) differs from 15, so a request goes out and lastPosition
                    // becomes 15. Later scrolls with 15 rows send nothing until the count changes,
                    // for example to 30. With 0 rows, findLastCompletelyVisibleItemPosition gives
                    // -1, which equals 0 - 1, so one request is sent in that case too.
                    lastPosition = itemCount;
                    requestData(false);
                    Logger.debug("onScrolled");

                }
            } else {
                // With any other layout manager, scrolling never requests another page.
                Logger.warn("onLoadMoreListener 只支持 LinearlayoutManager");
            }

        }
    }
}
