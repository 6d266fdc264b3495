/*
 * Click handler that finishes BindingAlipayInfoActivity without calling submitBinding, so nothing
 * the user typed is sent.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class BindingAlipayInfoCloseListener implements View.OnClickListener {
    final BindingAlipayInfoActivity activity;

    BindingAlipayInfoCloseListener(BindingAlipayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
