/*
 * Answers every click on the change phone control with a toast, so the phone number cannot be
 * changed from here.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class ModifyPhoneClickListener implements View.OnClickListener {
    final ModifierPhoneActivity activity;

    ModifyPhoneClickListener(ModifierPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToast("暂时不能更换手机号码！");
    }
}
