/*
 * Handles the commit button of the verification dialog. A blank reason only shows a toast;
 * otherwise it shows the loading dialog and sends a verifySubTask request, and
 * CommitCheckSubscriber handles the result.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.util.config.AppConfig;

class CommitCheckClickListener implements View.OnClickListener{
    final WorkCheckDialogCallback parent;
    final   EditText input;
    final CustomDialog dialog;

    CommitCheckClickListener(WorkCheckDialogCallback parent, EditText input, CustomDialog dialog) {
        this.parent = parent;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Trimming first means a reason made only of spaces counts as empty and sends no request.
        if("".equals(input.getText().toString().trim())){
            Toast.makeText(parent.view.context,"请输入审核原因！",Toast.LENGTH_SHORT).show();
        }else{
            parent.view.loadingDialog.showLoading("正在审核中...");
            // The trimmed reason is sent with the dialog's flag, which is false when the dialog
            // was opened by WorkRejectClickListener.
            ApiClient.getPostService().verifySubTask(parent.view.task.getSub_id(), AppConfig.getInstance().getUserId(),parent.view.taskId,input.getText().toString().trim(),parent.flag, AppConfig.getInstance().getAppKind(),parent.view.task.getSub_uid())
                    .compose(RxSchedulers.applySchedulers()).subscribe(new  CommitCheckSubscriber(this));
        }
    }
}
