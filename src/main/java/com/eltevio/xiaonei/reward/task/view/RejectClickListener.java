/*
 * Click handler for the reject option: it opens the item view's review dialog with a not-passed
 * title and the approved flag set to false.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.view.View;

class RejectClickListener implements View.OnClickListener {

    final CheckRewardTaskItemView itemView;

    RejectClickListener(CheckRewardTaskItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        itemView.showCheckDialog("审核不通过", false);
    }
}
