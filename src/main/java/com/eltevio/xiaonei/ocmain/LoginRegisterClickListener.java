/*
 * Switches from login to registration: the registration screen is started and then the login
 * screen is finished, so it is not left on the back stack.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {
    final LoginNewActivity activity;

    LoginRegisterClickListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity, RegisterNewActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
