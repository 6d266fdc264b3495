/*
 * Closes the login screen when the attached view is clicked, by finishing the activity.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class LoginCloseClickListener implements View.OnClickListener {
    final LoginNewActivity activity;

    LoginCloseClickListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
