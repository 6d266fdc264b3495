package com.eltevio.xiaonei.reward.task.view;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

/**
 * Closes the check dialog and sends no request.
 */
class CancelClickListener2 implements View.OnClickListener{
    final  CheckDialogCallback2 parent;
    final CustomDialog dialog ;

    CancelClickListener2(CheckDialogCallback2 parent, CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
