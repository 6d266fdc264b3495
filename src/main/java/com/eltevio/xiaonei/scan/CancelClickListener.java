/*
 * Closes the scan-or-save bottom dialog when its cancel button is tapped, and takes no other
 * action.
 */
package com.eltevio.xiaonei.scan;

import android.view.View;

import com.eltevio.dgc.widget.BaseBottomDialog;

class CancelClickListener implements View.OnClickListener {
    final ScanDialogCallback callback;
    final BaseBottomDialog dialog;

    CancelClickListener(ScanDialogCallback callback, BaseBottomDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
