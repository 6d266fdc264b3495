/*
 * Click handler that closes the dynamic detail screen by finishing its activity, without setting a
 * result.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;

class DynamicDetailFinishClickListener implements View.OnClickListener {
    final DynamicDetailInfoActivity activity;

    DynamicDetailFinishClickListener(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
