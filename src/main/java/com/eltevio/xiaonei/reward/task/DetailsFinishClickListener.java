/*
 * Click handler that closes RewardTasksDetailsActivity by calling finish on the activity it was
 * given.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

class DetailsFinishClickListener implements View.OnClickListener {
    final RewardTasksDetailsActivity activity;

    DetailsFinishClickListener(RewardTasksDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
