/*
 * Opens ShortVideoDetailActivity for one list item, passing only the post id. The detail screen
 * has to load the rest itself, unlike the reply screen, which also receives "data".
 */
package com.eltevio.xiaonei.shortvideos;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;

class ShortVideoItemClickListener implements View.OnClickListener {

    final PostsSimpleInfo postInfo;
    final ShortVideoListAdapter adapter;

    ShortVideoItemClickListener(ShortVideoListAdapter adapter, PostsSimpleInfo postInfo) {
        this.adapter = adapter;
        this.postInfo = postInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ShortVideoDetailActivity.class);
        intent.putExtra("post_id", postInfo.getPost_id());
        v.getContext().startActivity(intent);
    }

}
