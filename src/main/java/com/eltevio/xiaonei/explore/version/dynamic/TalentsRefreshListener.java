/*
 * On pull-to-refresh, marks the talents fragment as refreshing and resets its offset to 0, so the
 * next response replaces the list starting from the first page.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.support.v4.widget.SwipeRefreshLayout;

import selnotia.zhuanlingqian.R;

class TalentsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ExploreHallTalentsFragment fragment;

    TalentsRefreshListener(ExploreHallTalentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshing = true;
        fragment.loadedCount = 0;
        fragment.loadingDialog.showLoading(fragment.getResources().getString(R.string.oc_loading));
        fragment.loadTalents();
    }
}
