/*
 * Reloads the hot label list on the interest-setting screen by calling loadHotLabels each time the
 * bound view is tapped.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class InterestRefreshListener implements View.OnClickListener {
    final SettingPersonalInterestActivity activity;

    InterestRefreshListener(SettingPersonalInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadHotLabels();
    }
}
