/*
 * Click handler on the personal details screen that opens the sex setting screen, with no extras
 * in the intent.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

class SettingSexClickListener implements View.OnClickListener {
    final PersonalDetailsActivity activity;

    SettingSexClickListener(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SettingSexActivity.class);
        activity.startActivity(intent);
    }
}
