/*
 * Click handler that closes RewardTasksCheckActivity by calling finish on the activity it was
 * built with.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

class CheckFinishClickListener implements View.OnClickListener {
    final RewardTasksCheckActivity activity;

    CheckFinishClickListener(RewardTasksCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
