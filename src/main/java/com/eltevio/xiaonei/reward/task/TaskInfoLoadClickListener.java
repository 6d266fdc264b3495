/*
 * Starts the activity's photo picking on click by calling pickPhotos with a null list.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

import java.util.List;

class TaskInfoLoadClickListener implements View.OnClickListener {
    final RewardTaskInfoActivity activity;

    TaskInfoLoadClickListener(RewardTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.pickPhotos((List) null);
    }
}
