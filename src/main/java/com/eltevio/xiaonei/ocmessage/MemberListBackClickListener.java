/*
 * Back button handler for the normal member list; finishing the activity returns to the screen
 * that opened it.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

class MemberListBackClickListener implements View.OnClickListener {
    final MemberNormalListActivity activity;

    MemberListBackClickListener(MemberNormalListActivity memberNormalListActivity) {
        this.activity = memberNormalListActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
