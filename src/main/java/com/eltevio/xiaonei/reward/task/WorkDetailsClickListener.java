/*
 * Opens RewardTasksDetailsActivity for the activity's current taskId when the attached view is
 * clicked.
 */
package com.eltevio.xiaonei.reward.task;

import android.content.Intent;
import android.view.View;

class WorkDetailsClickListener implements View.OnClickListener {
    final RewardTasksWorkActivity activity;

    WorkDetailsClickListener(RewardTasksWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getContext(),
                RewardTasksDetailsActivity.class);
        // taskId is read at click time and sent under the "task_id" key.
        intent.putExtra("task_id", activity.taskId);
        activity.startActivity(intent);
    }
}
