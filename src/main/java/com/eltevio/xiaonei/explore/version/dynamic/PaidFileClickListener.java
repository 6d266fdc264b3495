/*
 * Type-dialog entry for paid files: sets list type 4 and the matching navigation entry, resets the
 * offset, reloads, then closes the dialog.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class PaidFileClickListener implements View.OnClickListener {

    final DynamicTypeDialogBinder host;
    final CustomDialog dialog;

    PaidFileClickListener(DynamicTypeDialogBinder host, CustomDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        host.host.listType = 4;
        host.host.navigationType.n_name = "付费文件";
        host.host.navigationType.type = 4;
        host.host.navigationType.vip = 0;
        // n_value holds two comma-separated values here, where the FM-audio entry uses a single
        // one.
        host.host.navigationType.n_value = "8192,1024";
        // Must be zero before loadNavigationData, so the reply builds a new list rather than
        // appending.
        host.host.pageIndex = 0;
        host.host.loadNavigationData();
        dialog.dismiss();
    }
}
