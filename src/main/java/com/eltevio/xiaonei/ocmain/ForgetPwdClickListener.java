/*
 * Runs the password reset submit only when the activity's input check returns true; otherwise the
 * click does nothing here.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class ForgetPwdClickListener implements  View.OnClickListener {
    final  ForgetPWDNewActivity activity;

    ForgetPwdClickListener(ForgetPWDNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkInput()) {
            activity.submitNewPassword();
        }

    }
}
