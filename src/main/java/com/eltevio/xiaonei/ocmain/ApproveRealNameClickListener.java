/*
 * Moves from ApproveRealNameActivity to ApproveRealNameInfoActivity. The current activity finishes
 * right after the next one starts, so it does not stay on the back stack.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

class ApproveRealNameClickListener implements View.OnClickListener {
    final ApproveRealNameActivity activity;

    ApproveRealNameClickListener(ApproveRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ApproveRealNameInfoActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
