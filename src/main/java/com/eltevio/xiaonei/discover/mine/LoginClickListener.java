/*
 * Opens LoginActivity from the tapped view's context, so it works wherever the header row is
 * attached.
 */
package com.eltevio.xiaonei.discover.mine;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.LoginActivity;

/**
 * The header's login prompt: opens the login screen.
 */
class LoginClickListener implements View.OnClickListener {
    final MeHeaderAdapter adapter;

    LoginClickListener(MeHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), LoginActivity.class));
    }
}
