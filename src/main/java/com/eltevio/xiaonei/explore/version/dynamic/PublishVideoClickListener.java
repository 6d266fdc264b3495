/*
 * Publish-menu entry for video: calls the fragment's loadPublishCheck, then dismisses the dialog;
 * it is the only entry that calls that method.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class PublishVideoClickListener implements View.OnClickListener {

    final PublishDialogListener listener;
    final CustomDialog dialog;

    PublishVideoClickListener(PublishDialogListener listener, CustomDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.fragment.loadPublishCheck();
        dialog.dismiss();
    }
}
