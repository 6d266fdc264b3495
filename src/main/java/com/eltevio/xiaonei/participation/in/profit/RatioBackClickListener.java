/*
 * Closes SettingProfitRatioActivity when its back button is tapped, by calling finish on the held
 * activity.
 */
package com.eltevio.xiaonei.participation.in.profit;

import android.view.View;

class RatioBackClickListener implements View.OnClickListener {
    final SettingProfitRatioActivity activity;

    RatioBackClickListener(SettingProfitRatioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
