/*
 * Handles the confirm button of the verify dialog. The binder's actionType picks the next screen:
 * 0 opens ApplyForVActivity and 2 opens PhoneActivity.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.ApplyForVActivity;
import com.eltevio.dgc.activity.phone.PhoneActivity;
import com.eltevio.dgc.widget.CustomDialog;

class VerifyActionClickListener implements View.OnClickListener {
    final VerifyDialogBinder binder;
    final CustomDialog dialog;

    VerifyActionClickListener(final VerifyDialogBinder binder, final CustomDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any other actionType, such as 1, starts nothing and only closes the dialog.
        switch (binder.actionType) {
            case 0:
                binder.host.startActivity(new Intent(binder.host.getHostContext(), ApplyForVActivity.class));
                break;
            case 2:
                binder.host.startActivity(new Intent(binder.host.getHostContext(), PhoneActivity.class));
                break;
        }
        // Dismissal comes after the switch, so it runs for every actionType.
        dialog.dismiss();
    }

}
