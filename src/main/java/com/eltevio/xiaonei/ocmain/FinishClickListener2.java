package com.eltevio.xiaonei.ocmain;

import android.view.View;

/**
 * 返回
 */
class FinishClickListener2 implements View.OnClickListener {

    final CreateAssociationSuccessfulActivity activity;

    FinishClickListener2(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }

    /**
     * Back button: closes the screen with no other state change.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
