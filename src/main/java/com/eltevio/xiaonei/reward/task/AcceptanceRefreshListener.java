/*
 * Handles the swipe-to-refresh gesture by setting the activity's pendingLoads counter back to
 * zero; no request is started here.
 */
package com.eltevio.xiaonei.reward.task;

import android.support.v4.widget.SwipeRefreshLayout;

class AcceptanceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AcceptanceRewardTaskActivity activity;

    AcceptanceRefreshListener(AcceptanceRewardTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pendingLoads = 0;
    }
}
