/*
 * Swipe-to-refresh handler that only calls ShequnNoticeListActivity.loadNotices; it does not stop
 * the refresh spinner itself.
 */
package com.eltevio.xiaonei.ocmessage;

import android.support.v4.widget.SwipeRefreshLayout;

class ShequnNoticeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ShequnNoticeListActivity activity;

    ShequnNoticeRefreshListener(ShequnNoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadNotices();
    }
}
