/*
 * Back button on the short video list, which finishes ShortVideosActivity.
 */
package com.eltevio.xiaonei.shortvideos;

import android.view.View;

class ShortVideosBackClickListener implements View.OnClickListener {

    final ShortVideosActivity activity;

    ShortVideosBackClickListener(ShortVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
