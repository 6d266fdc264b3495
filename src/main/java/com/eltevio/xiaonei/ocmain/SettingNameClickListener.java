/*
 * Click handler on the personal details screen that opens the name setting screen, with no extras
 * in the intent.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

class SettingNameClickListener implements View.OnClickListener {
    final PersonalDetailsActivity activity;

    SettingNameClickListener(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SettingNameActivity.class);
        activity.startActivity(intent);
    }
}
