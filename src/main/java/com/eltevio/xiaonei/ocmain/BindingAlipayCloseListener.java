/*
 * Click handler that finishes BindingAlipayActivity, which returns the user to the screen below
 * it.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class BindingAlipayCloseListener implements View.OnClickListener {
    final BindingAlipayActivity activity;

    BindingAlipayCloseListener(BindingAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
