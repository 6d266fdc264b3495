/*
 * Click handler that closes the short-video detail activity it was built with by calling finish on
 * it.
 */
package com.eltevio.xiaonei.shortvideos;

import android.view.View;

class DetailFinishClickListener implements View.OnClickListener {
    final ShortVideoDetailActivity activity;
    DetailFinishClickListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
