/*
 * Button handler in the register prompt that opens LoginActivity from the parent's community
 * activity and then dismisses the prompt dialog.
 */
package com.eltevio.xiaonei.dynamic;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.widget.CustomDialog;

class RegisterButtonClickListener implements View.OnClickListener {
    /**
     * The parent is used only for its activity, which launches the login page.
     */
    final RegisterDialogViewListener parent;
    final CustomDialog dialog;

    RegisterButtonClickListener(RegisterDialogViewListener parent, CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        parent.activity.startActivity(new Intent(parent.activity, LoginActivity.class));
        dialog.dismiss();
    }
}
