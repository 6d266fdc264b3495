/*
 * Fills the banner in ExploreDynamicFragment from the home-images reply. The banner is hidden when
 * there are no ads. Otherwise a new AdPagerAdapter is set, the pager starts far into its range and
 * the banner timer starts.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.HomeImgsApi;
import com.eltevio.xiaonei.explore.version.adapter.AdPagerAdapter;

class HomeImgsSubscriber extends ApiSubscriber {

    final ExploreDynamicFragment fragment;

    HomeImgsSubscriber(ExploreDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object api) {
        onHomeImgsLoaded((HomeImgsApi) api);
    }

    @Override
    protected void onError(ApiException error) {
        fragment.showMessage(error.getErrorMessage());
    }

    @Override
    public void onCompleted() {
    }

    public void onHomeImgsLoaded(HomeImgsApi api) {
        if (!api.isRet()) {
            //如果无广告，则不显示并且不显示提示信息
            if (api.not_have) {
                fragment.bannerLayout.setVisibility(View.GONE);
            } else {
                // Any failure without not_have shows the message and leaves the banner visibility
                // as it was.
                fragment.showMessage(api.msg);
            }
        } else {
            // A success with an empty list also hides the banner, without a message.
            if (api.getList().size() == 0) {
                fragment.bannerLayout.setVisibility(View.GONE);
            } else {
                fragment.bannerLayout.setVisibility(View.VISIBLE);
                fragment.adapter = new AdPagerAdapter(fragment.getHostContext(), api.getList());
                fragment.bannerPager.setAdapter(fragment.adapter);
                // Starts at a multiple of the list size far from zero: 3 images give item
                // 3,000,000.
                fragment.bannerPager.setCurrentItem(api.getList().size() * 1000000);
                fragment.startBannerTimer();
                fragment.autoScrollPaused = true;
            }
        }
    }
}
