/*
 * Click handler for a post's content text that opens that post's detail through the provider;
 * dynamic_id must parse as an int when tapped, or parseInt throws.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;

class DynamicContentClickListener implements View.OnClickListener {
    final PostsSimpleInfo postsInfo;
    final DynamicItemProvider outer;

    DynamicContentClickListener(DynamicItemProvider outer, PostsSimpleInfo postsInfo) {
        this.outer = outer;
        this.postsInfo = postsInfo;
    }

    @Override
    public void onClick(View view) {
        outer.openDetail(Integer.parseInt(postsInfo.dynamic_id));
    }
}
