/*
 * When the post manage popup finishes, asks the detail activity, reached through the menu
 * listener, to refresh the post.
 */
package com.eltevio.xiaonei.shortvideos;

import com.eltevio.xiaonei.widget.content.PostManagePopup;

class VideoMoreDialogCallback implements PostManagePopup.OnFinishListener {
    final VideoMoreItemClickListener parent;

    VideoMoreDialogCallback(VideoMoreItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish() {
        parent.activity.refreshPost();
    }
}
