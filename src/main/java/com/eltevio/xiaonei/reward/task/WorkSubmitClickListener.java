/*
 * Opens RewardTaskInfoActivity in submit mode for the current task when the attached view is
 * clicked.
 */
package com.eltevio.xiaonei.reward.task;

import android.content.Intent;
import android.view.View;

class WorkSubmitClickListener implements View.OnClickListener {
    final RewardTasksWorkActivity activity;

    WorkSubmitClickListener(RewardTasksWorkActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        Intent intent = new Intent(activity.getContext(),
                RewardTaskInfoActivity.class);
        intent.putExtra("submit_reward_task_RewardTaskInfoActivity", true);
        intent.putExtra("task_id_RewardTaskInfoActivity", activity.taskId);
        // subId is set by the work-details callbacks, so the value sent is the one from the last
        // successful response.
        intent.putExtra("sub_id_RewardTaskInfoActivity", activity.subId);
        activity.startActivity(intent);
    }
}
