/*
 * Click handler for an FM row: it starts FmDetailActivity with the item's post id as the "post_id"
 * extra.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.xiaonei.fm.FmDetailActivity;

class FmClickListener implements View.OnClickListener {
    final FmItemView owner;
    final PostsSimpleInfo info;

    FmClickListener(FmItemView owner, PostsSimpleInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The view's own context starts the screen, so this listener stores no context.
        Intent intent = new Intent(v.getContext(), FmDetailActivity.class);
        intent.putExtra("post_id", info.getPost_id());
        v.getContext().startActivity(intent);
    }
}
