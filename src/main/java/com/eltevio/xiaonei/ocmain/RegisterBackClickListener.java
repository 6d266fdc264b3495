/*
 * Closes the register screen on tap by finishing its activity, without checking the entered data.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {
    final RegisterNewActivity activity;

    RegisterBackClickListener(RegisterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
