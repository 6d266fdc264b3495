/*
 * Click handler that opens the icon modifier menu on the personal icon detail screen.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class IconDetailClickListener implements View.OnClickListener {

    final PersonalIconDetailActivity activity;

    IconDetailClickListener(PersonalIconDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showModifierMenu();
    }
}
