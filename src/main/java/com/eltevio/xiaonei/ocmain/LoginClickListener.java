/*
 * Click handler on the not-logged-in screen that opens the login activity on top, leaving the
 * current screen in place.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final OCNoLoginActivity activity;

    LoginClickListener(OCNoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent openwxintent = new Intent(activity, LoginNewActivity.class);
        activity.startActivity(openwxintent);
    }
}
