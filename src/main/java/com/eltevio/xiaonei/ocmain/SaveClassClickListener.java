package com.eltevio.xiaonei.ocmain;

import android.view.View;

/**
 * Saves the selected class.
 */
class SaveClassClickListener implements View.OnClickListener {
    final SettingShequnLabelActivity activity;

    SaveClassClickListener(SettingShequnLabelActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View view) {
        activity.saveClass();
    }
}
