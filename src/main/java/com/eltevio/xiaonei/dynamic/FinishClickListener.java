/*
 * Closes the held DynamicReplyDetailActivity by calling finish on it when the view this listener
 * is attached to is clicked.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final DynamicReplyDetailActivity activity;

    FinishClickListener(DynamicReplyDetailActivity ocDynamicReplyDetailActivity) {
        this.activity = ocDynamicReplyDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
