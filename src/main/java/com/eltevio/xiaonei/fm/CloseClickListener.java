/*
 * Click listener that finishes the owning FmDetailActivity, closing that screen when its view is
 * tapped.
 */
package com.eltevio.xiaonei.fm;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final FmDetailActivity activity;

    CloseClickListener(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
