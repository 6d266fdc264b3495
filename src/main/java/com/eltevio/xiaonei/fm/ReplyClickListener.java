/*
 * Click handler that opens ShortVideoReplyActivity for the current post, with its id as "post_id"
 * and the whole details object as "data". postDetails must already be loaded, or the click fails
 * on null.
 */
package com.eltevio.xiaonei.fm;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.shortvideos.ShortVideoReplyActivity;

class ReplyClickListener implements View.OnClickListener {
    final FmDetailActivity activity;

    ReplyClickListener(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getContext(), ShortVideoReplyActivity.class);
        intent.putExtra("post_id", activity.postDetails.getPost_id());
        intent.putExtra("data", activity.postDetails);
        activity.startActivity(intent);
    }
}
