/*
 * Click handler on the detail activity that opens the lucky-draw invitation screen. It passes no
 * extras and checks no permission, so it works even before any login data has arrived.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.LuckyInviteActivity;

/**
 * 抽奖
 */
class LuckyInviteClickListener implements View.OnClickListener {

    final CreateAssociationSuccessfulActivity activity;

    LuckyInviteClickListener(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LuckyInviteActivity.class);
        activity.startActivity(intent);
    }
}
