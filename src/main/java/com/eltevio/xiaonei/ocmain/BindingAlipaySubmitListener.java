/*
 * Calls submitBinding only when the activity's checkInput accepts the form. When checkInput
 * returns false, nothing is sent.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class BindingAlipaySubmitListener implements View.OnClickListener {
    final BindingAlipayInfoActivity activity;

    BindingAlipaySubmitListener(BindingAlipayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkInput()) {
            activity.submitBinding();
        }
    }
}
