package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * Opens the reply bar for the current post from the bottom bar, like the empty tip does.
 */
class OpenCommentFromBottomBarListener implements View.OnClickListener {

    final ShortVideoReplyActivity activity;

    OpenCommentFromBottomBarListener(ShortVideoReplyActivity activity) {
        this.activity = activity;
    }

    /**
     * This passes the post id and does the same as the empty tip's listener.
     */
    @Override
    public void onClick(View view) {
        activity.replyLayout.open(activity.postDetails.getPost_id());
    }

}
