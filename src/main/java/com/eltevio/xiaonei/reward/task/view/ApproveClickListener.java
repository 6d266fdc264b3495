/*
 * Click handler for the pass option: it opens the item view's review dialog with a pass title and
 * the approved flag set to true.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.view.View;

class ApproveClickListener implements View.OnClickListener {

    final CheckRewardTaskItemView itemView;

    ApproveClickListener(CheckRewardTaskItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        itemView.showCheckDialog("审核通过", true);
    }
}
