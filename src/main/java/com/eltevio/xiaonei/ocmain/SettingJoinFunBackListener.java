/*
 * Passes a tap on the bound view to submit on the join setting screen, with no checks of its own.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class SettingJoinFunBackListener implements View.OnClickListener {
    final SettingJoinFunActivity activity;

    SettingJoinFunBackListener(SettingJoinFunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submit();
    }
}
