/*
 * Closes the given RewardTaskInfoActivity by calling finish when the attached view is clicked.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

class TaskInfoFinishListener implements View.OnClickListener {
    final RewardTaskInfoActivity activity;

    TaskInfoFinishListener(RewardTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
