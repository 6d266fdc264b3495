/*
 * Confirm click of the verify dialog: it may start a screen chosen by the binder's verifyAction,
 * and then it always dismisses the dialog.
 */
package com.eltevio.xiaonei.shortvideos;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.ApplyForVActivity;
import com.eltevio.dgc.activity.phone.PhoneActivity;
import com.eltevio.dgc.widget.CustomDialog;

class VerifyDialogClickListener implements View.OnClickListener {
    final VerifyDialogBinder binder;
    final CustomDialog dialog;

    VerifyDialogClickListener(VerifyDialogBinder binder, CustomDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Action 0 starts ApplyForVActivity and 2 starts PhoneActivity; any other value, such as 1
        // from ShortVideoCheckSubscriber for upper_limit, opens nothing.
        switch (binder.verifyAction) {
            case 0:
                binder.activity.startActivity(new Intent(binder.activity, ApplyForVActivity.class));
                break;
            case 2:
                binder.activity.startActivity(new Intent(binder.activity, PhoneActivity.class));
                break;
        }
        dialog.dismiss();
    }
}
