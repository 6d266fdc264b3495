/*
 * Click handler that delegates to the label activity's saveClass. The chosen class is kept in
 * selectedClassId by the spinner listeners.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

/**
 * Saves the selected class.
 */
class SaveClassClickListener implements View.OnClickListener {
    final SettingShequnLabelActivity activity;

    SaveClassClickListener(SettingShequnLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveClass();
    }
}
