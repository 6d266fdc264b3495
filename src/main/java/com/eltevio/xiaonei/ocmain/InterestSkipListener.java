/*
 * Skips interest setup: it starts OCMainActivity and finishes this screen, the same navigation the
 * back listener performs, so the interest screen does not stay underneath.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

class InterestSkipListener implements View.OnClickListener {
    final SettingPersonalInterestActivity activity;

    InterestSkipListener(SettingPersonalInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, OCMainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
