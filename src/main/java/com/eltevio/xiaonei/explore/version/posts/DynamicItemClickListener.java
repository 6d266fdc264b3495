/*
 * Click handler for a whole post row; it parses dynamic_id at tap time and asks the provider to
 * open that post's detail screen.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;

class DynamicItemClickListener implements View.OnClickListener {
    final PostsSimpleInfo postsInfo;
    final DynamicItemProvider outer;

    DynamicItemClickListener(DynamicItemProvider outer, PostsSimpleInfo postsInfo) {
        this.outer = outer;
        this.postsInfo = postsInfo;
    }

    @Override
    public void onClick(View view) {
        outer.openDetail(Integer.parseInt(postsInfo.dynamic_id));
    }
}
