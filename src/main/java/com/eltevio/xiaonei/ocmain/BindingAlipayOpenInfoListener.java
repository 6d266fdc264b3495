/*
 * Click handler on BindingAlipayActivity that starts BindingAlipayInfoActivity. The current screen
 * is not finished, so it stays on the back stack beneath the new one.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

class BindingAlipayOpenInfoListener implements View.OnClickListener {
    final BindingAlipayActivity activity;

    BindingAlipayOpenInfoListener(BindingAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,BindingAlipayInfoActivity.class);
        activity.startActivity(intent);
    }
}
