package com.eltevio.xiaonei.fm;

import android.content.DialogInterface;

/**
 * The confirm button of the delete dialog: deletes the post.
 */
class DeleteClickListener implements DialogInterface.OnClickListener {
    final FmDetailActivity activity;

    DeleteClickListener(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // "which" is ignored: any button this listener is set on runs reportPost.
        activity.reportPost();
    }
}
