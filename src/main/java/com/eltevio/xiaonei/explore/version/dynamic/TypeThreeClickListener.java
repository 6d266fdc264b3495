/*
 * Type-dialog entry that sets list type 3, resets pageIndex to 0 and calls loadAttentionPage
 * before closing the dialog; navigationType is left unchanged.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class TypeThreeClickListener implements View.OnClickListener {

    final DynamicTypeDialogBinder host;
    final CustomDialog dialog;

    TypeThreeClickListener(DynamicTypeDialogBinder host, CustomDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        host.host.listType = 3;
        host.host.pageIndex = 0;
        host.host.loadAttentionPage();
        dialog.dismiss();
    }
}
