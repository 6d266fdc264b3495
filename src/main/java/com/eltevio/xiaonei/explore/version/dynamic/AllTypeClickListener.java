/*
 * Handles the "all" choice in the type dialog. It sets the fragment's list type to 5, resets
 * pageIndex to 0 so loading restarts from the first page, reloads the dynamic list, then closes
 * the dialog.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class AllTypeClickListener implements View.OnClickListener {

    final DynamicTypeDialogBinder parent;
    final CustomDialog dialog;

    AllTypeClickListener(final DynamicTypeDialogBinder parent, final CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.host.listType = 5;
        parent.host.pageIndex = 0;
        parent.host.loadDynamicPage();
        dialog.dismiss();
    }

}
