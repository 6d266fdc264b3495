/*
 * Click handler on the not-logged-in screen that opens the registration activity on top, leaving
 * the current screen in place.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final OCNoLoginActivity activity;

    RegisterClickListener(OCNoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent openwxintent = new Intent(activity, RegisterNewActivity.class);
        activity.startActivity(openwxintent);
    }
}
