/*
 * Runs a full reload on pull-to-refresh: marks the fragment refreshing, then requests categories
 * and the first recommendation page.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.support.v4.widget.SwipeRefreshLayout;

class RecommendRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final RecommendFragment fragment;

    RecommendRefreshListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshing = true;
        fragment.loadShequnClasses();
        fragment.reloadFromStart();
    }
}
