/*
 * Closes the given RewardTasksWorkActivity by calling finish when the attached view is clicked.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

class WorkFinishListener implements View.OnClickListener {
    final RewardTasksWorkActivity activity;

    WorkFinishListener(RewardTasksWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
