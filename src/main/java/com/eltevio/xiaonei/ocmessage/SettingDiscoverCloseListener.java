/*
 * Click handler that closes SettingDiscoverActivity by calling finish; it holds no other state and
 * changes no settings.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

class SettingDiscoverCloseListener implements View.OnClickListener {

    private final SettingDiscoverActivity activity;

    SettingDiscoverCloseListener(SettingDiscoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
