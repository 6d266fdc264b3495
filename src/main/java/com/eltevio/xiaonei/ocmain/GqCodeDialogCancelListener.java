/*
 * Cancel button of the GQ code dialog. It only dismisses the dialog, so no code is sent and the
 * activity state stays as it was.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class GqCodeDialogCancelListener implements View.OnClickListener {
    final GqCodeDialogCallback parent;
    final CustomDialog dialog;

    GqCodeDialogCancelListener(GqCodeDialogCallback parent, CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
