/*
 * Handles the short-video choice. Like the graphic listener, it sets list type 4 and overwrites
 * navigationType with the name 短视频, type 4, vip 0 and its own value string. It then resets
 * pageIndex to 0, loads navigation data and dismisses the dialog.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class VideoTypeClickListener implements View.OnClickListener {

    final DynamicTypeDialogBinder parent;
    final CustomDialog dialog;

    VideoTypeClickListener(final DynamicTypeDialogBinder parent, final CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.host.listType = 4;
        parent.host.navigationType.n_name = "短视频";
        parent.host.navigationType.type = 4;
        parent.host.navigationType.vip = 0;
        parent.host.navigationType.n_value = "32768";
        parent.host.pageIndex = 0;
        parent.host.loadNavigationData();
        dialog.dismiss();
    }

}
