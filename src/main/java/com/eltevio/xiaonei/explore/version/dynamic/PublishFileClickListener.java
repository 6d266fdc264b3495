/*
 * Publish-menu entry for files: calls checkPublishStatus(2) on the fragment, reached through the
 * dialog listener, then dismisses the dialog.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class PublishFileClickListener implements View.OnClickListener {

    final PublishDialogListener listener;
    final CustomDialog dialog;

    PublishFileClickListener(PublishDialogListener listener, CustomDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.fragment.checkPublishStatus(2);
        dialog.dismiss();
    }
}
