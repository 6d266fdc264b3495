/*
 * Broadcast receiver that watches system-dialog close broadcasts. When the reason extra is
 * "homekey", it marks the main activity as sent to the background by the Home key. It only ever
 * sets returnedFromHome to true and never clears it.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeKeyReceiver extends BroadcastReceiver {

    final OCMainActivity activity;

    HomeKeyReceiver(OCMainActivity activity) {
        this.activity = activity;
    }

    final String reasonKey = "reason";
    final String homeKeyValue = "homekey";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(reasonKey);
            System.out.println("reason : " + reason);
            // A missing reason extra is ignored.
            if (reason != null) {
                if (reason.equals(homeKeyValue)) {//判断是否是home键
                    activity.returnedFromHome = true;
                    System.out.println("按HOME键使应用进入了后台");
                }
            }

        }
    }
}
