/*
 * Confirm button handler for the statement dialog. It always closes the dialog, and when the
 * agreement box on the owner's activity is unchecked it also finishes that activity, so confirming
 * without agreeing leaves the screen.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import com.eltevio.dgc.widget.StatementDialog;

/**
 * 确认
 */
class DismissDialogClickListener implements View.OnClickListener {

    final StatementDialogCallback owner;

    final StatementDialog dialog;

    DismissDialogClickListener(StatementDialogCallback owner, StatementDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.activity.agreeCheck.isChecked()) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
            owner.activity.finish();
        }
    }
}
