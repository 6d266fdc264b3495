/*
 * Click handler for a file item row: it records a RECOMMEND_POSTS analytics event, then opens the
 * post from the item's URL and id through PostOpener.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.PostOpener;
import com.eltevio.dgc.util.EventTracker;

class FileClickListener implements View.OnClickListener {
    final FileItemView owner;
    final Context context;
    final PostsSimpleInfo info;

    FileClickListener(FileItemView owner, Context context, PostsSimpleInfo info) {
        this.owner = owner;
        this.context = context;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Tracking uses the application context; only the open call below uses the row's own
        // context.
        EventTracker.onEvent(context.getApplicationContext(), "RECOMMEND_POSTS");
        String postUrl = info.getUrl();
        PostOpener.open(context, postUrl, info.getPost_id());
    }
}
