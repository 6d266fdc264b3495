/*
 * Row tap handler used with PostsListItemBinder: it records a RECOMMEND_POSTS event through the
 * application context, then opens the bound post by URL and post id.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.EventTracker;
import com.eltevio.dgc.util.PostOpener;

class OpenPostClickListener implements View.OnClickListener {

    /**
     * The post bound to the row when this listener was created.
     */
    final PostsSimpleInfo info;
    final Context context;
    final PostsListItemBinder owner;

    OpenPostClickListener(PostsListItemBinder owner, Context context, PostsSimpleInfo info) {
        this.owner = owner;
        this.context = context;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onEvent(context.getApplicationContext(), "RECOMMEND_POSTS");
        PostOpener.open(context, info.getUrl(), info.getPost_id());
    }
}
