/*
 * Click listener that keeps a reference to the detail activity but does nothing when clicked.
 */
package com.eltevio.xiaonei.shortvideos;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ShortVideoDetailActivity activity;

    NoOpClickListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
