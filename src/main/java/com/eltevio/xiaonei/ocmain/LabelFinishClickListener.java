/*
 * Click handler that only closes the label settings activity. It saves nothing and passes no
 * result back.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class LabelFinishClickListener implements View.OnClickListener {
    final SettingShequnLabelActivity activity;

    LabelFinishClickListener(SettingShequnLabelActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
