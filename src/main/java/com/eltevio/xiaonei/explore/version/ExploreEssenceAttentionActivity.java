/*
 * Shows one scrolling list of posts whose source is chosen by the
 * "type_ExploreEssenceAttentionActivity" intent extra, which also becomes the title. initViews
 * reads that extra, wires the back button and list, then issues the first request. onRefresh and
 * onLoadMore issue the same request again through the XListView callbacks. Both loaders share the
 * page field and one lazily created loading dialog, and pass each response to a subscriber that is
 * given this activity.
 */
package com.eltevio.xiaonei.explore.version;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.xiaonei.explore.version.posts.RecommendPostsAdapter;
import com.waychel.tools.util.SystemBarTint;
import com.waychel.tools.widget.listview.XListView;

import selnotia.zhuanlingqian.R;

/**
 * Describe：精华、关注动态对应精华动态列表、关注动态列表
 */

public class ExploreEssenceAttentionActivity extends BaseFragmentActivity implements XListView.XListViewListener{
    private TextView titleView;
    XListView listView;
    RecommendPostsAdapter adapter;
    private ImageView backButton;
    View emptyView;

    private String type;
    LoadingDialog loadingDialog;
    /**
     * Starts at 0 by Java default, is sent as the page index in each request, and is reset to 0 by
     * onRefresh.
     */
    int page;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_explore_essence_attention);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint systemBarTint = new SystemBarTint(this);
            systemBarTint.setStatusBarTintEnabled(true);
            systemBarTint.setNavigationBarTintEnabled(true);
            if (ThemeUtils.isDarkMode(this, true)) {
                systemBarTint.setStatusBarTintResource(R.color.xn_title_bg_color);
            } else {
                systemBarTint.setStatusBarTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        // This extra must be present: the switches below run on this String, and a switch on a
        // null String throws NullPointerException. A value that matches neither case loads
        // nothing.
        type = getIntent().getStringExtra("type_ExploreEssenceAttentionActivity");
        backButton = (ImageView) findViewById(R.id.iv_activity_explore_essence_attention_back);
        backButton.setOnClickListener(new EssenceAttentionBackListener(this));
        titleView = (TextView) findViewById(R.id.tv_activity_explore_essence_attention_title);
        titleView.setText(type);
        listView = (XListView) findViewById(R.id.xlv_activity_explore_essence_attention);
        // Inflated with listView as parent only for layout params (attach is false), then added as
        // a list header.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.listview_empty_item, listView, false);
        listView.addHeaderView(emptyView);
        listView.setXListViewListener(this);
        switch (type) {
            case "精华":
                loadEssenceList();
                break;
            case "关注":
                loadAttentionList();
                break;
        }
    }

    public void loadEssenceList() {
        // The dialog is built once and reused. The isShowing check stops a refresh that arrives
        // during a running load from calling show again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show("正在加载中...");
        }
        // Requests 15 posts for the current page and app kind. The subscriber receives this
        // activity so it can update the views.
        ApiClient.getApiService().getNewHotsPostsByApp(AppConfig.getInstance().getAppKind(), true, true, true, page, 15, false)
                .compose(RxSchedulers.applySchedulers()).compose(bindLifecycle()).subscribe(new EssenceAttentionSubscriber(this));
    }

    private void loadAttentionList() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show("正在加载中...");
        }
        // Uses the same page and page size of 15 as the featured list, but hands the result to a
        // different subscriber.
        ApiClient.getApiService().getFollowPostList(page, 15).compose(RxSchedulers.applySchedulers()).compose(bindLifecycle()).subscribe(new EssenceAttentionRefreshSubscriber(this));
    }


    @Override
    protected void loadData() {
    }

    @Override
    public void onRefresh() {
        // Resetting page before the shared loader runs makes a pull-to-refresh fetch page 0.
        page = 0;
        switch (type){
            case "精华":
                loadEssenceList();
                break;
            case "关注":
                loadAttentionList();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Reissues the request with page as it currently stands.
        switch (type){
            case "精华":
                loadEssenceList();
                break;
            case "关注":
                loadAttentionList();
                break;
        }
    }
}
