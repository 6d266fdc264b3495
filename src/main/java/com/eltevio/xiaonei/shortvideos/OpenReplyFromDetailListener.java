/*
 * Clicking opens ShortVideoReplyActivity for the current post, passing both the post id and the
 * whole postDetails object as the "post_id" and "data" extras.
 */
package com.eltevio.xiaonei.shortvideos;

import android.content.Intent;
import android.view.View;

class OpenReplyFromDetailListener implements View.OnClickListener {

    final ShortVideoDetailActivity activity;

    OpenReplyFromDetailListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(activity, ShortVideoReplyActivity.class);
        intent1.putExtra("post_id", activity.postDetails.getPost_id());
        intent1.putExtra("data", activity.postDetails);
        activity.startActivity(intent1);
    }
}
