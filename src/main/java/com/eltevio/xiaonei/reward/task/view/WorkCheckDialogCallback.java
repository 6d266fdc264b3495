/*
 * Fills in the verification dialog once its view exists. It shows the given name and wires cancel
 * to WorkCheckCancelClickListener and commit to CommitCheckClickListener, which reads the reason
 * field and sends flag with it.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

class WorkCheckDialogCallback implements CustomDialog.DialogViewCallback {
    final  RewardTaskItemView view;
    final   String name;
    final  boolean flag;

    WorkCheckDialogCallback(RewardTaskItemView view, String name, boolean flag) {
        this.view = view;
        this.name = name;
        this.flag = flag;
    }

    @Override
    public void onViewCreated(View view, CustomDialog dialog) {
        TextView tv = (TextView) view.findViewById(R.id.tv_check_reward_task_dialog_name);
        EditText et = (EditText) view.findViewById(R.id.et_check_reward_task_dialog_invite);
        TextView tvCancel = (TextView)view.findViewById(R.id.tv_check_reward_task_dialog_cancel);
        TextView tvCommit = (TextView)view.findViewById(R.id.tv_check_reward_task_dialog_commit);
        tv.setText(name);
        tvCancel.setOnClickListener(new WorkCheckCancelClickListener(this,dialog));
        tvCommit.setOnClickListener(new CommitCheckClickListener(this,et,dialog));
    }
}
