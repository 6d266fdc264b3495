package com.eltevio.xiaonei.ocmain;

import android.view.View;

/**
 * Back button of the real-name status screen: it closes the screen.
 */
class FinishClickListener implements View.OnClickListener {
    /**
     * The screen that set this listener, which the click finishes.
     */
    final ApproveRealNameActivity activity;

    FinishClickListener(ApproveRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
