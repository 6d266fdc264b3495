/*
 * Pass button handler of RewardTaskItemView. It shows the loading dialog, then sends an approval
 * for the item's sub-task with an empty reason and approved set to true. It passes taskId where
 * the dialog path passes the file key, and CheckResultSubscriber handles the reply.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.view.View;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.util.UserHelper;

class VerifyClickListener implements View.OnClickListener {

    final RewardTaskItemView itemView;

    VerifyClickListener(RewardTaskItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        itemView.loadingDialog.show("正在审核中...");
        ApiClient.getPostService().verifySubTask(itemView.task.getSub_id(), UserHelper.AppConfig.getInstance().getUserId(), itemView.taskId, "",
                true, UserHelper.AppConfig.getInstance().getSiteId(), itemView.task.getSub_uid())
                .compose(RxSchedulers.applySchedulers()).subscribe(new CheckResultSubscriber(this));
    }
}
