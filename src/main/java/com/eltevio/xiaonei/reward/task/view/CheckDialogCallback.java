/*
 * Fills in the review dialog once its layout is inflated. It shows the title chosen by the approve
 * or reject handler, wires the cancel button to dismiss the dialog, and wires the commit button to
 * send the review with the text typed in the input box. The item view and approved flag stay on
 * this callback, so the confirm handler reads both through it instead of holding its own copies.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

class CheckDialogCallback implements CustomDialog.DialogViewCallback {

    final CheckRewardTaskItemView itemView;
    final String title;
    final boolean approved;

    CheckDialogCallback(CheckRewardTaskItemView itemView, String title, boolean approved) {
        this.itemView = itemView;
        this.title = title;
        this.approved = approved;
    }

    @Override
    public void onViewCreated(View view, CustomDialog dialogBuilder) {
        final TextView nameView = (TextView) view.findViewById(R.id.tv_check_reward_task_dialog_name);
        final EditText inviteEdit = (EditText) view.findViewById(R.id.et_check_reward_task_dialog_invite);
        final TextView cancelButton = (TextView) view.findViewById(R.id.tv_check_reward_task_dialog_cancel);
        final TextView commitButton = (TextView) view.findViewById(R.id.tv_check_reward_task_dialog_commit);
        nameView.setText(title);
        cancelButton.setOnClickListener(new CancelClickListener(this, dialogBuilder));
        commitButton.setOnClickListener(new ConfirmClickListener(this, inviteEdit, dialogBuilder));
    }
}
