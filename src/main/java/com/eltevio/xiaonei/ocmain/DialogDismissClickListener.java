/*
 * Closes the join dialog when its cancel view is tapped, so no join request is sent;
 * JoinAssociationDialogCallback attaches it to the cancel text.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class DialogDismissClickListener implements View.OnClickListener {

    final JoinAssociationDialogCallback outer;
    final CustomDialog dialog;

    DialogDismissClickListener(JoinAssociationDialogCallback outer, CustomDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
