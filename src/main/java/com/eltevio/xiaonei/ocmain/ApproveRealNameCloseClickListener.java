/*
 * Closes the real-name approval screen when the attached view is clicked, by finishing the
 * activity it was built with.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class ApproveRealNameCloseClickListener implements View.OnClickListener {
    final ApproveRealNameInfoActivity activity;

    ApproveRealNameCloseClickListener(ApproveRealNameInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
