/*
 * Runs the action button of RewardTasksDetailsActivity according to its counter field, which
 * TaskDetailsSubscriber sets from the task's forward value.
 */
package com.eltevio.xiaonei.reward.task;

import android.content.Intent;
import android.view.View;

class DetailsActionClickListener implements View.OnClickListener {
    final RewardTasksDetailsActivity activity;

    DetailsActionClickListener(RewardTasksDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Counter 1 opens the check screen, 2 calls handleTask and 3 opens the work screen, each
        // with the same taskId; any other value does nothing.
        switch (activity.counter) {
            case 1:
                activity.startActivity(new Intent(activity.getContext(), RewardTasksCheckActivity.class).putExtra("task_id_RewardTasksCheckActivity", activity.taskId));
                break;
            case 2:
                activity.handleTask();
                break;
            case 3:
                activity.startActivity(new Intent(activity.getContext(), RewardTasksWorkActivity.class).putExtra("task_id_RewardTasksWorkActivity", activity.taskId));
                break;
            default:
        }
    }
}
