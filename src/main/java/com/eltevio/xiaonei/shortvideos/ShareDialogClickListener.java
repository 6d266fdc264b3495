/*
 * Creates a new SharePopupWindow on every click and stores it in moreMenu before showShareMenu
 * runs. The window is then shown anchored to shareButton2, and ShareItemClickListener later
 * dismisses it.
 */
package com.eltevio.xiaonei.shortvideos;

import android.view.View;

import selnotia.widget.SharePopupWindow;

class ShareDialogClickListener implements View.OnClickListener {

    final ShortVideoDetailActivity activity;

    ShareDialogClickListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreMenu = new SharePopupWindow(v.getContext(), 3);
        activity.showShareMenu();
        activity.moreMenu.showAt(activity.shareButton2);
    }
}
