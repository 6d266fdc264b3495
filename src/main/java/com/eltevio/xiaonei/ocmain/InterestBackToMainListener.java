/*
 * Leaves the interest-setting screen for the main screen: it starts OCMainActivity, then finishes
 * the current activity so back does not return to it.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

class InterestBackToMainListener implements View.OnClickListener {
    final SettingPersonalInterestActivity activity;

    InterestBackToMainListener(SettingPersonalInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, OCMainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
