/*
 * Handles taps on the discover tab's list. When the tapped item is a post summary, it opens
 * LbbsPostViewActivity with that post's id under post_id.
 */
package com.eltevio.xiaonei.discover;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;

import selnotia.lbbs.LbbsPostViewActivity;

/**
 * A post of the discover tab's list opens the post screen.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final DiscoverNewFragment fragment;

    ItemClickListener(DiscoverNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition goes through the list's own adapter, so positions count any header
        // rows.
        Object item = parent.getItemAtPosition(position);
        // Any item that is not a PostsSimpleInfo, including null, opens nothing.
        if (item instanceof PostsSimpleInfo) {
            fragment.startActivity(new Intent(view.getContext(), LbbsPostViewActivity.class)
                    .putExtra("post_id", ((PostsSimpleInfo) item).getPost_id()));
        }
    }
}
