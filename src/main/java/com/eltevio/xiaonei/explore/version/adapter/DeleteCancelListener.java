/*
 * Closes the delete-tag confirmation dialog when its cancel button is tapped. It calls nothing on
 * the adapter, so the tag is kept.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class DeleteCancelListener implements View.OnClickListener {
    final DeleteTagDialogCallback callback;
    final CustomDialog dialog;

    DeleteCancelListener(DeleteTagDialogCallback callback, CustomDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
