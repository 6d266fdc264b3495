/*
 * Handles the dynamic choice in the type dialog by setting list type 2 and resetting pageIndex to
 * 0. Unlike the "all" choice, it then calls loadEssencePage instead of loadDynamicPage, and closes
 * the dialog last.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class DynamicTypeClickListener implements View.OnClickListener {

    final DynamicTypeDialogBinder parent;
    final CustomDialog dialog;

    DynamicTypeClickListener(final DynamicTypeDialogBinder parent, final CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.host.listType = 2;
        parent.host.pageIndex = 0;
        parent.host.loadEssencePage();
        dialog.dismiss();
    }

}
