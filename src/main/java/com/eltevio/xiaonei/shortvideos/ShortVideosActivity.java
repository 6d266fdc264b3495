/*
 * Shows short videos in a two-column grid with pull-to-refresh, a publish button and a function
 * button. initData requests the first batch through getKindSquarePostsWithFilter, using the
 * navigation type passed in the intent, and PostsCollectionSubscriber receives the response.
 * loadedCount is the offset sent with each request, and onRefresh resets it to 0. The scroll
 * listener hides the publish button while content scrolls down and asks for more when the last
 * item is fully visible. The dialog, recording and check helpers are package-visible so that the
 * listener and subscriber classes can call them.
 */
package com.eltevio.xiaonei.shortvideos;

import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.AppNavigationApi;
import com.eltevio.dgc.entity.api.DiscoverNewApi;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.widget.custom.SpaceItemDecoration;
import com.eltevio.xiaonei.dynamic.LoadMoreFooter;
import com.eltevio.xiaonei.dynamic.MusicItemBinder;
import com.eltevio.xiaonei.littilevideo.videoupload.activity.TCVideoRecordActivity;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import selnotia.util.DensityUtil;
import selnotia.zhuanlingqian.R;

/**
 * 短视频页面
 */

public class ShortVideosActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    private TextView publishButton;
    private ImageView functionButton;
    private AppNavigationApi.NavigationType navigationType;
    /**
     * Backing list for the adapter, which renders PostsSimpleInfo items and LoadMoreFooter items
     * with the binders registered in initViews.
     */
    ChannelDataList dataList;
    /**
     * Sent with loadedCount on every getKindSquarePostsWithFilter request.
     */
    private int pageSize = 15;
    /**
     * Offset sent with each list request; onRefresh sets it to 0 so the first batch is requested
     * again.
     */
    int loadedCount;
    MultiTypeAdapter adapter;
    DiscoverNewApi.DiscoverNewEntity discoverEntity;

    @Override
    protected void initContentView() {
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

        setContentView(R.layout.activity_short_videos);
    }

    @Override
    protected void initViews() {
        // Must be present, because loadVideoList reads its type, vip and n_value fields on the
        // first load.
        navigationType = getIntent().getParcelableExtra("extra_data");

        findViewById(R.id.iv_back).setOnClickListener(new ShortVideosBackClickListener(this));

        publishButton = (TextView) findViewById(R.id.tv_publish);
        publishButton.setOnClickListener(new ShortVideosPublishClickListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.rv_video_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        refreshLayout.setColorSchemeColors(MainApplication.themeColor);
        refreshLayout.setOnRefreshListener(this);

        dataList = new ChannelDataList();
        adapter = new MultiTypeAdapter(dataList);
        adapter.register(PostsSimpleInfo.class, new ShortVideoListAdapter());
        adapter.register(LoadMoreFooter.class, new MusicItemBinder());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Two columns with 5 dp spacing converted to pixels for the current density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(2, DensityUtil.dip2px(getApplicationContext(), 5.0F), true));
        recyclerView.setAdapter(adapter);
        // GridLayoutManager extends LinearLayoutManager, so the load-more check in this listener
        // applies to the grid.
        recyclerView.setOnScrollListener(new ScrollLoadMoreListener());

        functionButton = (ImageView) findViewById(R.id.iv_activity_short_video_function);
        functionButton.setOnClickListener(new ShortVideosFunctionClickListener(this));
    }

    final void loadDiscoverInfo(){
        // Bound to the activity lifecycle; DiscoverSubscriber handles the discovery response.
        ApiClient.getApiService().getDiscovery().compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new DiscoverSubscriber(this));
    }

    final void showRegisterDialog(){
        // RegisterPromptCallback fills the single-button layout shown here.
        new CustomDialog().setLayoutId(R.layout.dialog_single_button).setViewCallback(new RegisterPromptCallback(this)).show(getSupportFragmentManager(), "dialog_single_button");
    }

    final void startVideoRecord(){
        Intent intent = new Intent(ShortVideosActivity.this, TCVideoRecordActivity.class);
        intent.putExtra("extra_data", 1);
        startActivity(intent);
    }

    final void checkPublishAllowed(){
        // Asks the server whether the current user may publish; ShortVideoCheckSubscriber acts on
        // the answer.
        ApiClient.getApiService().checkAddDynamic(UserHelper.AppConfig.getInstance().getUid()).compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new ShortVideoCheckSubscriber(this));
    }

    /**
     * A single-button dialog whose content VerifyDialogBinder fills from the check message, code
     * and action.
     */
    final void showVerifyDialog(String message, String code, int action) {
        new CustomDialog().setLayoutId(R.layout.dialog_single_button).setViewCallback(new VerifyDialogBinder(this, message, code, action)).show(getSupportFragmentManager(), "dialog_single_button");
    }

    @Override
    protected void initData() {
        loadVideoList();
    }

    private void loadVideoList() {
        // Requests pageSize items starting at loadedCount for the current app kind and navigation
        // filter; for example, loadedCount 0 and pageSize 15 asks for the first 15.
        ApiClient.getPostService().getKindSquarePostsWithFilter(UserHelper.AppConfig.getInstance().getAppKind(), true, "yes", "yes", "navigation", navigationType.type, navigationType.vip, navigationType.n_value, loadedCount, pageSize)
                .compose(bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new PostsCollectionSubscriber(this));
    }

    @Override
    public void onRefresh() {
        // Resetting the offset before loading makes a pull-to-refresh fetch the first batch again.
        loadedCount = 0;
        loadVideoList();
    }

    /**
     * Loads more when the last item becomes fully visible. previousTotal stops repeat requests for
     * the same item count. With 15 items, reaching position 14 loads once and stores 15. Later
     * scrolls at position 14 do nothing until the count changes.
     */
    class ScrollLoadMoreListener extends RecyclerView.OnScrollListener {
        private LinearLayoutManager layoutManager;
        private int previousTotal;
        private int lastVisiblePosition;
        private int totalItemCount;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Positive dy hides the publish button. Zero or negative dy shows it again.
            if (dy > 0) {
                publishButton.setVisibility(View.GONE);
            } else {
                publishButton.setVisibility(View.VISIBLE);
            }
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (previousTotal != totalItemCount && lastVisiblePosition == (totalItemCount - 1)) {
                    previousTotal = totalItemCount;
                    loadVideoList();
                }
            } else {
                Logger.info("onLoadMoreListener 只支持 LinearlayoutManager");
            }
        }
    }
}
