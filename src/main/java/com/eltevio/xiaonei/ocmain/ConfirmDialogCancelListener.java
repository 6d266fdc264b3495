/*
 * Cancel button of the dialog built by ConfirmDialogCallback. It only dismisses the dialog and
 * leaves the activity and the stored ids unchanged.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class ConfirmDialogCancelListener implements View.OnClickListener {
    final ConfirmDialogCallback parent;
    final CustomDialog dialog;

    ConfirmDialogCancelListener(ConfirmDialogCallback parent, CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
