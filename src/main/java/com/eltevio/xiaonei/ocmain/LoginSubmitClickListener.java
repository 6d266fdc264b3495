/*
 * Starts the login only when the activity's input check returns true; otherwise the click has no
 * effect here.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class LoginSubmitClickListener implements View.OnClickListener {
    final LoginNewActivity activity;

    LoginSubmitClickListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        if (activity.checkInput()) {
            activity.login();
        }
    }
}
