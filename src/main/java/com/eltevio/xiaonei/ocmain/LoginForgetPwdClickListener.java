/*
 * Opens the password reset screen from the login screen, passing "86" under the
 * from_loginNewActivity_nation_code extra; the login screen stays open.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

class LoginForgetPwdClickListener implements View.OnClickListener {
    final LoginNewActivity activity;

    LoginForgetPwdClickListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity, ForgetPWDNewActivity.class);
        intent.putExtra("from_loginNewActivity_nation_code", "86");
        activity.startActivity(intent);

    }
}
