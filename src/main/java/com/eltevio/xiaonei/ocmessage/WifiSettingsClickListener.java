/*
 * Click handler that opens the system Wi-Fi settings screen from CommodityActivity. If starting it
 * throws, for example when no activity handles that action, it shows a toast with the error text
 * appended.
 */
package com.eltevio.xiaonei.ocmessage;

import android.content.Intent;
import android.view.View;

import selnotia.zhuanlingqian.R;

class WifiSettingsClickListener implements View.OnClickListener {

    private final CommodityActivity activity;

    WifiSettingsClickListener(CommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.showToast(activity.getResources().getString(R.string.oc_start_activity_error) + ":" + e);
        }
    }
}
