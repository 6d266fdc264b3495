/*
 * Opens the system Wi-Fi settings when the network error header of the VIP list is tapped.
 */
package com.eltevio.dgc.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import selnotia.zhuanlingqian.R;

class WifiSettingsClickListener implements View.OnClickListener {
    final VipAreaListFragment fragment;

    WifiSettingsClickListener(VipAreaListFragment vipAreaListFragment) {
        fragment = vipAreaListFragment;
    }

    @Override
    public void onClick(View v) {
        // If no activity handles the settings intent, startActivity throws, and the toast then
        // shows the error text followed by the exception.
        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            fragment.startActivity(intent);
        } catch (Exception e) {
            fragment.showToast(fragment.getResources().getString(R.string.oc_start_activity_error) + ":" + e);
        }
    }
}
