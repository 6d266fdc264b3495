/*
 * Click handler that closes TheBiggestBossExtraActivity by calling finish, attached by that
 * activity to its back button.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

class BossExtraCloseListener implements View.OnClickListener {

    private final TheBiggestBossExtraActivity activity;

    BossExtraCloseListener(TheBiggestBossExtraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
