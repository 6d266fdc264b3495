/*
 * Click handler that opens the system's Wi-Fi settings screen from the main activity.
 */
package com.eltevio.xiaonei.explore.version;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * The no-network prompt's "确定" opens the system's Wi-Fi settings.
 */
class WifiSettingsClickListener implements View.OnClickListener {
    final ExploreVersionMainActivity activity;

    WifiSettingsClickListener(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Started as an ordinary activity with no result expected, so the network state is not
        // checked again here when the user returns.
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
