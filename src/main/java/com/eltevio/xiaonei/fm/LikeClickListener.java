/*
 * Click handler for the like button that branches on the loaded post's praise flag.
 */
package com.eltevio.xiaonei.fm;

import android.view.View;

class LikeClickListener implements View.OnClickListener {
    final FmDetailActivity activity;

    LikeClickListener(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // activity.postDetails must already be set by PostDetailSubscriber before the first click.
        if (activity.postDetails.isPraise()) {
            activity.topicPost();
        } else {
            activity.likePostWithLocation();
        }
    }
}
