/*
 * Handles the confirm button of the mobile-data warning dialog. It dismisses the dialog, then has
 * the detail activity start the video from the binder's result download URL.
 */
package com.eltevio.xiaonei.shortvideos;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class ConfirmPlayClickListener implements View.OnClickListener {
    final MobileDataWarningDialogBinder outer;
    final CustomDialog dialog;
    ConfirmPlayClickListener(MobileDataWarningDialogBinder outer, CustomDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        outer.activity.startVideo(outer.result.getDownload_url());
    }
}
