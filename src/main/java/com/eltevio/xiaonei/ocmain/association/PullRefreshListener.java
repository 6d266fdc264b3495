/*
 * Pull-to-refresh handler: it resets paging to the first page, stops the banner timer and clears
 * bannerRunning, then reloads the banners and the list.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.support.v4.widget.SwipeRefreshLayout;

class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RecommendNewFragment fragment;
    PullRefreshListener(RecommendNewFragment f){
        this.fragment = f;
    }
    @Override
    public void onRefresh() {
        fragment.pageIndex = 0;
        if(fragment.bannerTimer != null){
            // A cancelled Timer cannot schedule again, so the field is set to null and
            // startBannerTimer will create a fresh timer once the banner response arrives.
            fragment.bannerTimer.cancel();
            fragment.bannerTimer = null;
        }
        fragment.bannerRunning = false;
        fragment.loadBanners();
        fragment.loadRecommendList();
    }
}
