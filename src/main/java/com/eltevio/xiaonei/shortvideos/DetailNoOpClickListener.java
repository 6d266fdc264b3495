/*
 * Click handler that holds a detail activity reference but does nothing when clicked.
 */
package com.eltevio.xiaonei.shortvideos;

import android.view.View;

class DetailNoOpClickListener implements View.OnClickListener {
    final ShortVideoDetailActivity activity;
    DetailNoOpClickListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
    }
}
