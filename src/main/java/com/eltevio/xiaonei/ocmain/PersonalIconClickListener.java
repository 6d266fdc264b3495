/*
 * Click handler on the personal details screen that opens the icon detail screen, where the head
 * icon is shown and can be changed.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

class PersonalIconClickListener implements View.OnClickListener {

    final PersonalDetailsActivity activity;

    PersonalIconClickListener(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PersonalIconDetailActivity.class);
        activity.startActivity(intent);
    }
}
