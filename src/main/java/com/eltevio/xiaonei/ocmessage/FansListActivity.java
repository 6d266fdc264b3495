/*
 * Lists the people that getFollowedList returns for this device's udid in a RecyclerView, each
 * PersonalInfo row drawn by PersonalInfoBinder. initData, a swipe refresh and the scroll listener
 * all call loadFans. loadFans asks for up to 15 entries starting at pageOffset and hands the reply
 * to FansListSubscriber.
 */
package com.eltevio.xiaonei.ocmessage;

import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.FollowPersonalApi;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.util.SpaceItemDecoration;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.ocmessage.item.PersonalInfoBinder;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import java.util.ArrayList;

import selnotia.util.DensityUtil;
import selnotia.zhuanlingqian.R;

public class FansListActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener{

    private ImageView backButton;
    SwipeRefreshLayout refreshLayout;
    private RecyclerView listView;
    /**
     * The list the adapter was built on; the rows shown are whatever it holds.
     */
    ChannelDataList dataSource;
    MultiTypeAdapter adapter;
    /**
     * Sent as the offset for getFollowedList. onRefresh resets it to 0; nothing here advances it.
     */
    int pageOffset ;
    ArrayList<FollowPersonalApi.PersonalInfo> personalList = new ArrayList<>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_fans_list);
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

        dataSource = new ChannelDataList();
        adapter = new MultiTypeAdapter(dataSource);

        backButton= (ImageView) findViewById(R.id.iv_activity_fans_list_back);
        backButton.setOnClickListener(new FansListBackClickListener(this));
        refreshLayout= (SwipeRefreshLayout) findViewById(R.id.srl_activity_fans_list);
        refreshLayout.setColorSchemeColors(MainApplication.themeColor);
        refreshLayout.setOnRefreshListener(this);
        // Registered before the adapter is set on the view, so the PersonalInfo binder is in place
        // for the first layout.
        adapter.register(FollowPersonalApi.PersonalInfo.class, new PersonalInfoBinder());
        listView= (RecyclerView) findViewById(R.id.rv_activity_fans_list);
        // A 15 dp gap converted to pixels for the screen density.
        listView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getContext(), 15), 1));
        listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // setOnScrollListener keeps a single listener; this one triggers loadFans on reaching the
        // end of the list.
        listView.setOnScrollListener(new FansScrollListener());
        listView.setAdapter(adapter);

    }

    private void loadFans() {
        ApiClient.getApiService()
                .getFollowedList(UserHelper.AppConfig.getInstance().getUdid(), pageOffset, 15)
                .compose(RxSchedulers.applySchedulers()).compose(bindLifecycle()).subscribe(new FansListSubscriber(this));
    }
    @Override
    protected void initData() {
        loadFans();
    }

    @Override
    public void onRefresh() {
        // Starts over from offset 0; this method does not stop the swipe spinner itself.
        pageOffset=0;
        loadFans();
    }
    /**
     * An inner class, so it can call loadFans on the activity.
     */
    class FansScrollListener extends RecyclerView.OnScrollListener {

        private LinearLayoutManager layoutManager;
        private int lastVisiblePosition,itemCount;
        /**
         * Item count when loadFans was last triggered; starting at -1 lets the first check pass.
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

                    // Example: with 15 rows and row 14 fully visible, 14 equals 15 - 1 and -1
                    // differs from 15, so loadFans runs and lastPosition becomes 15. Further
                    // scrolls send nothing until the item count changes. With no rows,
                    // findLastCompletelyVisibleItemPosition returns -1, which equals 0 - 1, so
                    // that case also loads once.
                    lastPosition = itemCount;
                    loadFans();
                    Logger.debug("onScrolled");

                }
            } else {
                // With any other layout manager, scrolling never loads more.
                Logger.warn("onLoadMoreListener 只支持 LinearlayoutManager");
            }

        }

    }
}
