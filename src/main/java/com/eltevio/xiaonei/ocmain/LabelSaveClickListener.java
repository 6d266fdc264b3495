/*
 * Click handler that delegates to the label activity's addLabel and keeps no state beyond that
 * activity reference.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class LabelSaveClickListener implements View.OnClickListener {
    final SettingShequnLabelActivity activity;

    LabelSaveClickListener(SettingShequnLabelActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View view) {
        activity.addLabel();
    }
}
