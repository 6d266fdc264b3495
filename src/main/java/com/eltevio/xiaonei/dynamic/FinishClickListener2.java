package com.eltevio.xiaonei.dynamic;

import android.view.View;

/**
 * Closes the detail screen.
 */
class FinishClickListener2 implements View.OnClickListener {
    final DynamicDetailInfoActivity activity;

    FinishClickListener2(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
