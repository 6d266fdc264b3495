/*
 * Runnable that switches the detail screen's swipe refresh indicator on when run.
 */
package com.eltevio.xiaonei.dynamic;

class RefreshRunnable implements Runnable {
    final DynamicDetailInfoActivity activity;

    RefreshRunnable(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
