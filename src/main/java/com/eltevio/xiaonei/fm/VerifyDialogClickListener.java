/*
 * Acts on the verification dialog's confirm tap according to dialogType: 0 starts
 * ApplyForVActivity, 2 starts PhoneActivity, and 1 or any other value starts nothing. The dialog
 * is dismissed in every case, after any screen has been started.
 */
package com.eltevio.xiaonei.fm;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.ApplyForVActivity;
import com.eltevio.dgc.activity.phone.PhoneActivity;
import com.eltevio.dgc.widget.CustomDialog;

class VerifyDialogClickListener implements View.OnClickListener {
    final VerifyDialogBinder parent;
    final CustomDialog dialog;

    VerifyDialogClickListener(VerifyDialogBinder parent, CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (parent.dialogType) {
            case 0:
                parent.activity.startActivity(new Intent(parent.activity, ApplyForVActivity.class));
                break;
            case 2:
                parent.activity.startActivity(new Intent(parent.activity, PhoneActivity.class));
                break;
        }
        dialog.dismiss();
    }
}
