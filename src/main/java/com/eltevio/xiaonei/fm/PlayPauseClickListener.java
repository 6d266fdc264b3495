/*
 * Click handler that calls pauseSong on the detail activity and ignores the clicked view.
 */
package com.eltevio.xiaonei.fm;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final FmDetailActivity activity;

    PlayPauseClickListener(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pauseSong();
    }
}
