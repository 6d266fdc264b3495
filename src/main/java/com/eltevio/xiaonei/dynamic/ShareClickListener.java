/*
 * Builds a fresh share-mode bottom menu on every tap and stores it in moreDialog. It then calls
 * initShareDialog and shows the menu anchored to the title bar.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;

import selnotia.widget.BottomMenuDialog;

/** The share icon: the platform grid. */
class ShareClickListener implements View.OnClickListener {
    final DynamicDetailInfoActivity activity;

    ShareClickListener(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreDialog = new BottomMenuDialog(activity, 1);
        activity.initShareDialog();
        activity.moreDialog.show(activity.titleBar);
    }
}
