package com.eltevio.xiaonei.ocmain;

import android.view.View;

/**
 * Despite the name, this handler saves the selected class rather than resetting anything.
 */
class LabelResetClickListener implements View.OnClickListener {
    final SettingShequnLabelActivity activity;

    LabelResetClickListener(SettingShequnLabelActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View view) {
        activity.saveClass();
    }
}
