/*
 * Opens the item's verification dialog in reject mode, with flag false, when clicked.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.view.View;

class WorkRejectClickListener implements View.OnClickListener {
    final  RewardTaskItemView  view;

    WorkRejectClickListener(RewardTaskItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.showCheckDialog("审核不通过",false);
    }
}
