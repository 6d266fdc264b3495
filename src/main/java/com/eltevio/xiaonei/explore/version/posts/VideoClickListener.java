/*
 * Row click handler for a video item: it opens the post through the owning renderer's openPost.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;

class VideoClickListener implements View.OnClickListener {
        final VideoItemView owner;
        final PostsSimpleInfo info;

        VideoClickListener(VideoItemView owner, PostsSimpleInfo info) {
            this.owner = owner;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // post_id must be a decimal int string; otherwise parseInt throws
            // NumberFormatException.
            int postId = Integer.parseInt(info.getPost_id());
            owner.openPost(postId);
        }
    }
