/*
 * Lists community FAQs in a RecyclerView with pull-to-refresh and paging on scroll. Pages come
 * from getQaList, called with offset and offset + 15, and FaqListSubscriber receives each result.
 * onRefresh resets offset, hasMore and the scroll listener's last count before reloading. A
 * GeneralRefreshEvent of type 1, or an OK result for request code 45 or 99, also triggers it. The
 * publish button hides while the list scrolls down and shows otherwise.
 */
package com.eltevio.xiaonei.faqs;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.DiscoverNewApi;
import com.eltevio.dgc.entity.api.FAQsInfo;
import com.eltevio.dgc.entity.event.GeneralRefreshEvent;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.dynamic.LoadMoreFooter;
import com.eltevio.xiaonei.dynamic.MusicItemBinder;
import com.eltevio.xiaonei.dynamic.SpaceItemDecoration;

import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import selnotia.util.DensityUtil;
import selnotia.zhuanlingqian.R;

public class CommunityFAQsActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener {
    ChannelDataList dataAdapter;
    MultiTypeAdapter adapter;
    private LoadingDialog loadingDialog;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    private TextView publishButton;
    private ImageView functionButton;
    DiscoverNewApi.DiscoverNewEntity discoverEntity;

    @Override
    protected void initContentView() {
        // Status bar tinting needs API 19 or higher; older versions just set the layout. The tint
        // colour depends on whether ThemeUtils managed to apply a light status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setStatusBarTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setStatusBarTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_community_faqs);
    }

    /**
     * FaqDialogCallback fills the dialog's view; the tag registers the dialog with the fragment
     * manager.
     */
    final void showSingleButtonDialog() {
        new CustomDialog().setLayoutId(R.layout.dialog_single_button)
                .setViewCallback(new FaqDialogCallback(this))
                .show(getSupportFragmentManager(), "dialog_single_button");
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        publishButton = (TextView) findViewById(R.id.tv_publish);
        publishButton.setOnClickListener(new PublishClickListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.rv_dynamic_list);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeColors(MainApplication.themeColor);
        swipeRefresh.setOnRefreshListener(this);
        dataAdapter = new ChannelDataList();
        adapter = new MultiTypeAdapter(dataAdapter);
        // Each item class shown in the list needs a registered binder; FAQsInfo entries and the
        // LoadMoreFooter are the two handled here.
        adapter.register(FAQsInfo.class, new FAQsItemBinder());
        adapter.register(LoadMoreFooter.class, new MusicItemBinder());
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 15f)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The listener must exist before any refresh, because onRefresh writes its lastItemCount.
        scrollLoadListener = new ScrollLoadListener();
        // setOnScrollListener holds a single listener, so a later call would replace this one.
        recyclerView.setOnScrollListener(scrollLoadListener);
        functionButton = (ImageView) findViewById(R.id.iv_activity_community_faqs_function);
        functionButton.setOnClickListener(new FunctionClickListener(this));
    }

    /**
     * Results go to DiscoverInfoSubscriber, and bindToLifecycle ends the request with the activity
     * so the subscriber is not called after teardown.
     */
    final void loadDiscoverInfo() {
        ApiClient.getApiService().getDiscovery()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new DiscoverInfoSubscriber(this));
    }

    @Override
    protected void loadData() {
        loadFaqPage();
    }

    private void loadFaqPage() {
        // offset is not advanced here; for example, offset 30 asks for 30 and 45.
        ApiClient.getApiService().getQaList(offset, offset + 15)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new FaqListSubscriber(this));
    }

    /**
     * Start of the next page request; onRefresh resets it to 0.
     */
    int offset;

    ScrollLoadListener scrollLoadListener;

    @Override
    public void onRefresh() {
        // These resets come before the request so the first page is fetched again and the scroll
        // listener can fire on the list's new size.
        hasMore = true;
        offset = 0;
        scrollLoadListener.lastItemCount = 0;
        recyclerView.smoothScrollToPosition(0);
        loadFaqPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GeneralRefreshEvent event) {
        if (event.type == 1) {
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // This unregistration pairs with the registration in onCreate, so events stop reaching a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Set true by onRefresh and false when the scroll listener requests the next page.
     */
    boolean hasMore = true;

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK combined with request code 45 or 99 causes a refresh.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 45:
                case 99:
                    onRefresh();
                    break;
            }
        }
    }

    /**
     * Watches the list for scrolling to the last fully visible item and requests one more page
     * when it gets there.
     */
    class ScrollLoadListener extends RecyclerView.OnScrollListener {
        private LinearLayoutManager layoutManager;
        private int lastVisiblePosition;
        private int lastItemCount;
        private int itemCount;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A dy of 0 falls into the else branch, so the button becomes visible.
            if (dy > 0) {
                // 向下滚动
                publishButton.setVisibility(View.GONE);
            } else {
                // 向上滚动
                publishButton.setVisibility(View.VISIBLE);
            }

            // Any other layout manager is logged and skipped, so no paging happens with it.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            } else {
                Logger.warn("onLoadMoreListener 只支持 LinearlayoutManager");
                return;
            }

            // itemCount includes every adapter item, the load-more footer among them.
            itemCount = layoutManager.getItemCount();
            // 获取最后一个完全显示的ItemPosition
            lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

            // 判断是否滚动到底部
            if ((lastItemCount != itemCount) && (lastVisiblePosition == (itemCount - 1))) {
                // 加载更多功能的代码
                lastItemCount = itemCount;
                hasMore = false;
                // lastItemCount prevents repeat requests. For example, with 15 items, reaching
                // position 14 fires once and stores 15; further scrolling at the bottom does
                // nothing until the item count changes.
                loadFaqPage();
            }
        }
    }

}
