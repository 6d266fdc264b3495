/*
 * Click handler that closes ShequnNoticeListActivity by calling finish, with no other effect on
 * the notice list or its data.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

class ShequnNoticeCloseListener implements View.OnClickListener {

    private final ShequnNoticeListActivity activity;

    ShequnNoticeCloseListener(ShequnNoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
