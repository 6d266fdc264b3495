/*
 * Back button handler for the published notices screen; finishing the activity returns to the
 * screen that opened it.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

class PublishedNoticeBackClickListener implements View.OnClickListener {
    final PublishedNoticeActivity activity;

    PublishedNoticeBackClickListener(PublishedNoticeActivity publishedNoticeActivity) {
        this.activity = publishedNoticeActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
