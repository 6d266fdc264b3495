/*
 * A click handler whose onClick does nothing, so a view that gets it becomes clickable but reacts
 * to no click.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

class TaskInfoEmptyClickListener implements View.OnClickListener {
    final RewardTaskInfoActivity activity;

    TaskInfoEmptyClickListener(RewardTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {}
}
