/*
 * A click listener on MeFragment's settings row that opens SettingActivity using the fragment's
 * host context and startActivity.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.SettingActivity;

class SettingClick implements View.OnClickListener {

    final MeFragment fragment;

    SettingClick(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getHostContext(), SettingActivity.class);
        fragment.startActivity(intent);
    }
}
