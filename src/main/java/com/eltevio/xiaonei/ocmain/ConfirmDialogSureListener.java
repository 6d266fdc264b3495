/*
 * Confirm button of the dialog built by ConfirmDialogCallback. It dismisses the dialog, then opens
 * OCBuyShequnVipActivity with the shequn id, app kind and uid held by the parent callback.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class ConfirmDialogSureListener implements View.OnClickListener {
    final ConfirmDialogCallback parent;
    final CustomDialog dialog;

    ConfirmDialogSureListener(ConfirmDialogCallback parent, CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The intent is built with the clicked view's context but started from the parent's
        // activity. Each extra key ends with the target class name.
        Intent intentAddMembers = new Intent(view.getContext(), OCBuyShequnVipActivity.class);
        intentAddMembers.putExtra("s_id_OCBuyShequnVipActivity", parent.sId);
        intentAddMembers.putExtra("app_kind_OCBuyShequnVipActivity", parent.appKind);
        intentAddMembers.putExtra("uid_OCBuyShequnVipActivity", parent.uid);
        parent.activity.startActivity(intentAddMembers);
    }
}
