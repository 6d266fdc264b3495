/*
 * Handles the graphic choice by setting list type 4 and overwriting the fragment's shared
 * navigationType in place. It sets the name 图文, type 4, vip 0 and its own value string, then
 * resets pageIndex to 0 and loads navigation data before dismissing.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class GraphicTypeClickListener implements View.OnClickListener {
    final DynamicTypeDialogBinder parent;
    final CustomDialog dialog;

    GraphicTypeClickListener(final DynamicTypeDialogBinder parent, final CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.host.listType = 4;
        // The video listener writes these same four fields with other values, so each choice fully
        // replaces the previous filter.
        parent.host.navigationType.n_name = "图文";
        parent.host.navigationType.type = 4;
        parent.host.navigationType.vip = 0;
        parent.host.navigationType.n_value = "2,0,8,";
        parent.host.pageIndex = 0;
        parent.host.loadNavigationData();
        dialog.dismiss();
    }

}
