/*
 * Back button handler that finishes the detail activity, returning to whatever screen lies below
 * it on the back stack.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

/**
 * 返回
 */
class CreateSuccessFinishClickListener implements View.OnClickListener {

    final CreateAssociationSuccessfulActivity activity;

    CreateSuccessFinishClickListener(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
