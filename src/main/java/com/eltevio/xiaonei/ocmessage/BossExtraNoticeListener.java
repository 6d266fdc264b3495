/*
 * Click handler on the notice row in the boss screen's list header; it starts
 * PublishedNoticeActivity with a plain intent that carries no extras.
 */
package com.eltevio.xiaonei.ocmessage;

import android.content.Intent;
import android.view.View;

class BossExtraNoticeListener implements View.OnClickListener {

    private final TheBiggestBossExtraActivity activity;

    BossExtraNoticeListener(TheBiggestBossExtraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PublishedNoticeActivity.class);
        activity.startActivity(intent);
    }
}
