/*
 * Retry handler for the comment section. It clears replyTarget, resets paging to page 1 and
 * reloads the comments of the current dynamic by its id.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final DynamicDetailInfoActivity activity;

    ReloadClickListener(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.replyTarget = null;
        activity.page = 1;
        activity.commentControl.load(String.valueOf(activity.dynamicId));
    }
}
