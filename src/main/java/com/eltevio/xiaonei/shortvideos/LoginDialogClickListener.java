/*
 * Login button handler for a dialog built by RegisterPromptCallback: it starts LoginActivity from
 * the owner's activity, using the clicked view's context, then dismisses the dialog.
 */
package com.eltevio.xiaonei.shortvideos;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.widget.CustomDialog;

class LoginDialogClickListener implements View.OnClickListener {
    final RegisterPromptCallback owner;
    final CustomDialog dialog;

    LoginDialogClickListener(RegisterPromptCallback owner, CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.activity.startActivity(new Intent(view.getContext(), LoginActivity.class));
        dialog.dismiss();
    }
}
