/*
 * Publish-menu entry that asks the fragment to check publish type 0, then closes the dialog once
 * that call returns.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class PublishDynamicClickListener implements View.OnClickListener {

    final PublishDialogListener listener;
    final CustomDialog dialog;

    PublishDynamicClickListener(PublishDialogListener listener, CustomDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.fragment.checkPublishType(0);
        dialog.dismiss();
    }
}
