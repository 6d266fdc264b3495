/*
 * Click handler that calls showMoreMenu on the detail activity and ignores the clicked view.
 */
package com.eltevio.xiaonei.fm;

import android.view.View;

class PlayToggleClickListener implements View.OnClickListener {
    final FmDetailActivity activity;

    PlayToggleClickListener(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMoreMenu();
    }
}
