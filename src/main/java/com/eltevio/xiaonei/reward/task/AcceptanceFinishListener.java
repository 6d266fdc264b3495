/*
 * Closes the given AcceptanceRewardTaskActivity by calling finish when the attached view is
 * clicked.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

class AcceptanceFinishListener implements View.OnClickListener {
    final AcceptanceRewardTaskActivity activity;

    AcceptanceFinishListener(AcceptanceRewardTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
