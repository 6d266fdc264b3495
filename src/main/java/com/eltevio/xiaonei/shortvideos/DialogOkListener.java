package com.eltevio.xiaonei.shortvideos;

import android.content.DialogInterface;

/**
 * Dialog confirm that sends the delete request; the button index is ignored.
 */
class DialogOkListener implements DialogInterface.OnClickListener {
    final ShortVideoDetailActivity activity;

    DialogOkListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestDeletePost();
    }
}
