/*
 * Click handler that closes the member price screen. Unlike the next-step button, it passes no
 * data onward.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class MemberPriceFinishListener implements View.OnClickListener {
    final SettingShequnMemberPriceActivity activity;

    MemberPriceFinishListener(SettingShequnMemberPriceActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
