/*
 * Empties the name field on the name-setting screen; an empty field then makes the save tap show
 * an error instead of saving.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class ClearNameListener implements View.OnClickListener {
    final SettingNameActivity activity;

    ClearNameListener(SettingNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.initViews.setText("");
    }
}
