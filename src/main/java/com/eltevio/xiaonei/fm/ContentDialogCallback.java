/*
 * Finish listener for the manage popup opened from MenuItemClickListener; when the popup reports
 * it has finished, it reloads the post through the parent listener's activity.
 */
package com.eltevio.xiaonei.fm;

import com.eltevio.xiaonei.widget.content.PostManagePopup;

class ContentDialogCallback implements PostManagePopup.OnFinishListener {
    final MenuItemClickListener parent;

    ContentDialogCallback(MenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish() {
        parent.activity.refreshPost();
    }
}
