/*
 * Toggles collection for the shown post: it reads postDetails.isCollect() at click time and calls
 * uncollectPost when the post is already collected, collectPost otherwise.
 */
package com.eltevio.xiaonei.fm;

import android.view.View;

class CollectClickListener implements View.OnClickListener {
    final FmDetailActivity activity;

    CollectClickListener(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.postDetails.isCollect()) {
            activity.uncollectPost();
        } else {
            activity.collectPost();
        }

    }
}
