/*
 * Opens SettingShequnMemberPriceActivity from the property chooser without any extras. The chooser
 * is not finished, so pressing back returns to it.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

class ChoiceShequnMemberPriceListener implements View.OnClickListener {
    final ChoiceShequnPropertyActivity activity;

    ChoiceShequnMemberPriceListener(ChoiceShequnPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,SettingShequnMemberPriceActivity.class);
        activity.startActivity(intent);
    }
}
