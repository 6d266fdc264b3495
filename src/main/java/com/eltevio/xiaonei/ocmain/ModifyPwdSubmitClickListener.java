/*
 * Submits the new password only when the activity's validation returns true; otherwise the click
 * does nothing here.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class ModifyPwdSubmitClickListener implements View.OnClickListener {
    final ModifierPWDActivity activity;

    ModifyPwdSubmitClickListener(ModifierPWDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.submitNewPwd();
        }
    }
}
