/*
 * Handles the submit tap on the real-name screen: the picture chooser opens only after the
 * activity's checkInput accepts the entered data.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class ApproveRealNameSubmitClickListener implements View.OnClickListener {
    final ApproveRealNameInfoActivity activity;

    ApproveRealNameSubmitClickListener(ApproveRealNameInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.checkInput()) {
            this.activity.showPicChooser();
        }
    }
}
