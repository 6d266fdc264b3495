/*
 * Click handler for a short-video row. It starts ShortVideoDetailActivity with the item's post id
 * under the post_id key, and takes the context from the clicked view instead of storing one.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.xiaonei.shortvideos.ShortVideoDetailActivity;

class ShortVideoClickListener implements View.OnClickListener {
    final ShortVideoItemProvider owner;
    final PostsSimpleInfo item;

    ShortVideoClickListener(ShortVideoItemProvider owner, PostsSimpleInfo item) {
        this.owner = owner;
        this.item = item;
    }

    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ShortVideoDetailActivity.class);
        intent.putExtra("post_id", item.getPost_id());
        v.getContext().startActivity(intent);
    }
}
