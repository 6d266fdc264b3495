/*
 * Handles the banner picture reply for DiscoverNewFragment. A successful reply with at least one
 * picture shows the header, and the first such reply builds the pager adapter and starts auto
 * scrolling. An empty or failed reply hides the header.
 */
package com.eltevio.xiaonei.discover;

import android.view.View;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.HomeImgsApi;
import com.eltevio.xiaonei.ocmessage.adapter.BannerPagerAdapter;

/**
 * Shows the community's banner pictures above the post list, turning by themselves; with none the
 * banner stays hidden.
 */
class LoadBannerSubscriber extends ApiSubscriber<HomeImgsApi> {
    final DiscoverNewFragment fragment;

    LoadBannerSubscriber(DiscoverNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(HomeImgsApi api) {
        // The checks run left to right, so a null list never reaches isEmpty.
        boolean any = api.isRet() && api.getList() != null && !api.getList().isEmpty();
        fragment.headLayout.setVisibility(any ? View.VISIBLE : View.GONE);
        // A non-null shareAdapter means the banner is already set up, so later replies only toggle
        // visibility and never start a second scroll.
        if (any && fragment.shareAdapter == null) {
            fragment.shareAdapter = new BannerPagerAdapter(fragment.getHostContext(), api);
            fragment.viewPager.setAdapter(fragment.shareAdapter);
            fragment.startAutoScroll();
        }
    }

    @Override
    protected void onError(ApiException e) {
        fragment.headLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCompleted() {
    }
}
