/*
 * Sends a user who is not logged in to the login screen. The current activity finishes right after
 * starting it, so pressing back from login does not return to this page.
 */
package com.eltevio.xiaonei.ocmessage;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.LoginActivity;

class NormalNoLoginLoginClickListener implements View.OnClickListener {
    final NormalNoLoginActivity activity;

    NormalNoLoginLoginClickListener(NormalNoLoginActivity normalNoLoginActivity) {
        this.activity = normalNoLoginActivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, LoginActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
