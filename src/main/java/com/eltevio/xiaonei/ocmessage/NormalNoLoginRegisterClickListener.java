/*
 * Sends a user who is not logged in to the registration screen. The current activity finishes
 * right after starting it, so pressing back from registration does not return to this page.
 */
package com.eltevio.xiaonei.ocmessage;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.activity.RegisterActivity2;

class NormalNoLoginRegisterClickListener implements View.OnClickListener {
    final NormalNoLoginActivity activity;

    NormalNoLoginRegisterClickListener(NormalNoLoginActivity normalNoLoginActivity) {
        this.activity = normalNoLoginActivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, RegisterActivity2.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
