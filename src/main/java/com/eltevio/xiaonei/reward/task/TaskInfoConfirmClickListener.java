/*
 * Calls the activity's confirmExit when the attached view is clicked.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

class TaskInfoConfirmClickListener implements View.OnClickListener {
    final RewardTaskInfoActivity activity;

    TaskInfoConfirmClickListener(RewardTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.confirmExit();
    }
}
