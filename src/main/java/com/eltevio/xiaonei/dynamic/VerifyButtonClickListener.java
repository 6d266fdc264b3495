/*
 * Button handler for the verification prompt. The parent's type picks the next screen: 0 opens
 * ApplyForVActivity, 2 opens PhoneActivity, and any other type opens nothing. The dialog is
 * dismissed in every case.
 */
package com.eltevio.xiaonei.dynamic;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.ApplyForVActivity;
import com.eltevio.dgc.activity.phone.PhoneActivity;
import com.eltevio.dgc.widget.CustomDialog;

class VerifyButtonClickListener implements View.OnClickListener {
    final VerifyDialogViewListener parent;
    final CustomDialog dialog;

    VerifyButtonClickListener(VerifyDialogViewListener parent, CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.parent.type) {
            case 0:
                parent.activity.startActivity(new Intent(this.parent.activity, ApplyForVActivity.class));
                break;
            case 2:
                parent.activity.startActivity(new Intent(this.parent.activity, PhoneActivity.class));
                break;
        }
        dialog.dismiss();
    }
}
