/*
 * Starts registration on tap, but only after checkInput on the register screen accepts the entered
 * data; otherwise register is never called.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class RegisterCheckClickListener implements View.OnClickListener {
    final RegisterNewActivity activity;

    RegisterCheckClickListener(RegisterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.checkInput()) {
            this.activity.register();
        }
    }
}
