/*
 * Click handler set on the description text of a video row; it does the same as the row click and
 * opens the post through openPost.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;

class VideoCoverClickListener implements View.OnClickListener {
        final VideoItemView owner;
        final PostsSimpleInfo info;

        VideoCoverClickListener(VideoItemView owner, PostsSimpleInfo info) {
            this.owner = owner;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // Throws NumberFormatException unless post_id parses as an int.
            int postId = Integer.parseInt(info.getPost_id());
            owner.openPost(postId);
        }
    }
