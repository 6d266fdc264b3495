/*
 * Handles the confirm button of the delete-tag dialog. It asks the owning adapter to send the
 * delete request, then closes the dialog.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class DeleteSubmitListener implements View.OnClickListener {
    final DeleteTagDialogCallback callback;
    final CustomDialog dialog;

    DeleteSubmitListener(DeleteTagDialogCallback callback, CustomDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The tag id comes from the callback that built the dialog. The fixed values 1 and 2 go in
        // as supId and state.
        callback.adapter.deleteTag(1, 2, callback.tagId);
        dialog.dismiss();
    }
}
