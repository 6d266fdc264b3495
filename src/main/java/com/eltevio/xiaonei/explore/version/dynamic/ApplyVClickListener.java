/*
 * Handles the verify button of the VIP dialog by closing the dialog and then opening
 * ApplyForVActivity. The fragment held by the VIP dialog binder starts the screen, and the
 * fragment's host context is used to build the intent.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.ApplyForVActivity;
import com.eltevio.dgc.widget.CustomDialog;

class ApplyVClickListener implements View.OnClickListener {
    final VipDialogBinder host;
    final CustomDialog dialog;

    ApplyVClickListener(final VipDialogBinder host, final CustomDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the new screen starts.
        dialog.dismiss();
        host.fragment.startActivity(new Intent(host.fragment.getHostContext(), ApplyForVActivity.class));
    }

}
