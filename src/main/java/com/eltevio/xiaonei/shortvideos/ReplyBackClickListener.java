/*
 * Back button on the reply screen, which simply finishes ShortVideoReplyActivity.
 */
package com.eltevio.xiaonei.shortvideos;

import android.view.View;

class ReplyBackClickListener implements View.OnClickListener {

    final ShortVideoReplyActivity activity;

    ReplyBackClickListener(ShortVideoReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
