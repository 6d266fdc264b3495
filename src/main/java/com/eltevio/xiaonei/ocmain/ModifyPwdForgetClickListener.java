/*
 * Leaves the change password screen for the password reset screen, starting the reset screen
 * before finishing this one; no nation code extra is passed.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

class ModifyPwdForgetClickListener implements View.OnClickListener {
    final ModifierPWDActivity activity;

    ModifyPwdForgetClickListener(ModifierPWDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ForgetPWDNewActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
