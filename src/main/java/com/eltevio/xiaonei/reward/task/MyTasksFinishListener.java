/*
 * Closes the given MyRewardTasksActivity by calling finish when the attached view is clicked.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

class MyTasksFinishListener implements View.OnClickListener {
    final MyRewardTasksActivity activity;

    MyTasksFinishListener(MyRewardTasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
