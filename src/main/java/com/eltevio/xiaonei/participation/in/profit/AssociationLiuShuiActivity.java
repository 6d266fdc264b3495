/*
 * Shows a paged list of bonus order rows for the current community, ten rows per page, with
 * XListView pull-to-refresh and load-more. Each load concatenates a cached copy, keyed by the user
 * id, with a network request for the page at pageIndex, and passes isFirstPage to the cache-saving
 * step. Every response goes to AssociationLiuShuiSubscriber. pageIndex, isFirstPage, listView and
 * adapter are package-visible because that subscriber reads and writes them.
 */
package com.eltevio.xiaonei.participation.in.profit;

import android.os.Build;
import android.widget.ImageView;

import com.eltevio.request.RequestHelper;
import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.api.lifecycle.ActivityEvent;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.ShequnProfitLiushuiApi;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.xiaonei.participation.in.profit.adapter.LiuShuiAdapter;
import com.waychel.tools.util.SystemBarTint;
import com.waychel.tools.widget.listview.XListView;

import selnotia.zhuanlingqian.R;
import rx.Observable;

public class AssociationLiuShuiActivity extends BaseFragmentActivity implements XListView.XListViewListener {

    private ImageView backButton;
    XListView listView;
    LiuShuiAdapter adapter;
    /**
     * Zero-based page number: the request offset is pageIndex * 10, so page 2 starts at row 20.
     */
    int pageIndex;
    /**
     * Tells the subscriber whether a response replaces the visible list (refresh or first load) or
     * extends it (load-more).
     */
    boolean isFirstPage = true;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_association_liu_shui);
        // Bar tinting is applied only from API 19; the tint colour depends on whether the light
        // status bar could be applied.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTint systemBarTint = new SystemBarTint(this);
            systemBarTint.setStatusBarTintEnabled(true);
            systemBarTint.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                systemBarTint.setTintResource(R.color.xn_title_bg_color);
            } else {
                systemBarTint.setTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void bindViews() {
        backButton = (ImageView) findViewById(R.id.iv_activity_association_liu_shui_back);
        backButton.setOnClickListener(new AssociationBackClickListener(this));

        listView = (XListView) findViewById(R.id.xlv_activity_association_liu_shui);
        listView.setXListViewListener(this);

        adapter = new LiuShuiAdapter(getContext());
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Only the first load passes true to the cache step; refresh and load-more pass false.
        loadLiuShuiData(true);
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        isFirstPage = true;
        // Load-more stays off while a refresh is in flight; the subscriber switches it back on
        // after both success and error.
        listView.setPullLoadEnable(false);
        loadLiuShuiData(false);
    }

    private void loadLiuShuiData(boolean loadingEnable) {
        // the user id is the cache key of this list
        String requestId = "" + AppConfig.getInstance().getUid();
        // concat emits the cached response first, when loadCache yields one, and then the network
        // response, so one load can call the subscriber's onNext twice. The network request asks
        // for 10 rows at offset pageIndex * 10. bindUntilEvent stops delivery once the activity is
        // destroyed.
        Observable.concat(RequestHelper.loadCache(loadingEnable, requestId, ShequnProfitLiushuiApi.class), ApiClient.getPayService().bonusOrderTable(AppConfig.getInstance().getCommunityId(), pageIndex * 10, 10)).compose(RequestHelper.saveCache(isFirstPage, requestId)).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(RxSchedulers.applySchedulers()).subscribe(new AssociationLiuShuiSubscriber(this));
    }

    @Override
    public void onLoadMore() {
        // Raised before the request is sent; AssociationLiuShuiSubscriber.onError lowers it again
        // when the request fails.
        pageIndex++;
        isFirstPage = false;
        loadLiuShuiData(false);
    }
}
