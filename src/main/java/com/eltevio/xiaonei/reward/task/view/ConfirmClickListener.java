/*
 * Commit handler of the review dialog: it checks that a reason was entered, then posts the review
 * request for the item view's sub-task.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.CustomDialog;

class ConfirmClickListener implements View.OnClickListener {

    final CheckDialogCallback callback;
    final EditText reasonEdit;
    final CustomDialog dialogBuilder;

    ConfirmClickListener(CheckDialogCallback callback, EditText reasonEdit, CustomDialog dialogBuilder) {
        this.callback = callback;
        this.reasonEdit = reasonEdit;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        // The reason is trimmed before the check, so input of only spaces counts as empty; only a
        // toast is shown and no request is sent.
        if ("".equals(reasonEdit.getText().toString().trim())) {
            Toast.makeText(callback.itemView.context, "请输入审核原因！", Toast.LENGTH_SHORT).show();
        } else {
            // The request carries the sub-task id, current user id, the item view's current file
            // key, the trimmed reason, the approved flag from the dialog callback, the site id and
            // the submitter's uid. ReviewSubscriber handles the reply and dismisses the dialog on
            // success.
            ApiClient.getPostService().verifySubTask(callback.itemView.subTask.getSub_id(), UserHelper.AppConfig.getInstance().getUserId(),
                    callback.itemView.currentFileKey, reasonEdit.getText().toString().trim(),
                    callback.approved, UserHelper.AppConfig.getInstance().getSiteId(), callback.itemView.subTask.getSub_uid())
                    .compose(RxSchedulers.applySchedulers()).subscribe(new ReviewSubscriber(this));
        }
    }
}
