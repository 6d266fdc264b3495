/*
 * Handles the banner API response. On success it installs a new pager adapter, moves the pager far
 * from zero and starts the auto-scroll timer. If the ret flag is false or the request fails, the
 * message is shown as a toast instead.
 */
package com.eltevio.xiaonei.ocmain.association;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.OCBannerApi;
import com.eltevio.xiaonei.ocmain.adapter.BannerPagerAdapter;
import com.waychel.tools.log.Logger;

class BannerSubscriber extends ApiSubscriber {
    final RecommendNewFragment fragment;
    BannerSubscriber(RecommendNewFragment f){
        this.fragment = f;
    }
    @Override
    public void onNext(Object o) {
        handleBanners((OCBannerApi)o);
    }

    @Override
    protected void onError(ApiException ocApiException) {
        fragment.showToast(ocApiException.getErrorMsg());
    }
    @Override
    public void onCompleted() {

    }
    public void handleBanners(OCBannerApi ocBannerApi) {
        if(ocBannerApi.isRet()){
            Logger.debug("ocBannerApi=="+ocBannerApi.toString());
            // A new adapter replaces the earlier one on each successful load, for example after a
            // pull-to-refresh.
            fragment.bannerAdapter = new BannerPagerAdapter(fragment.getHostActivity(), ocBannerApi.getBanner());
            fragment.bannerPager.setAdapter(fragment.bannerAdapter);
            // Start far from position 0 so the banner can loop in both directions
            fragment.bannerPager.setCurrentItem(ocBannerApi.getBanner().size() * 10000);
            // Example: with 4 banners the pager starts at item 40000 (4 × 10000).
            fragment.startBannerTimer();
            // Set only after startBannerTimer, because that method schedules nothing while
            // bannerRunning is true; later loads then add no second task.
            fragment.bannerRunning = true;
        }else{
            fragment.showToast(ocBannerApi.getMsg());
        }
    }
}
