/*
 * Cancel handler for the mobile-data warning dialog. A click only dismisses the dialog, and the
 * binder reference is stored but not read.
 */
package com.eltevio.xiaonei.shortvideos;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class DismissDialogClickListener implements View.OnClickListener {
    final MobileDataWarningDialogBinder outer;
    final CustomDialog dialog;
    DismissDialogClickListener(MobileDataWarningDialogBinder outer, CustomDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
