/*
 * Back button handler for the fans list; finishing the activity returns to the screen that opened
 * it.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

class FansListBackClickListener implements View.OnClickListener {
    final FansListActivity activity;

    FansListBackClickListener(FansListActivity fansListActivity) {
        this.activity = fansListActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
