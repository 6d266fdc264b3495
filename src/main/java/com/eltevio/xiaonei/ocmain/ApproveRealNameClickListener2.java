package com.eltevio.xiaonei.ocmain;

import android.view.View;

/**
 * Opens the picture chooser only after the activity's input check passes.
 */
class ApproveRealNameClickListener2 implements View.OnClickListener {
    final ApproveRealNameInfoActivity activity;

    ApproveRealNameClickListener2(ApproveRealNameInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.checkInput()) {
            this.activity.showPicChooser();
        }
    }
}
