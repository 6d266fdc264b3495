/*
 * Publish-menu entry for FM audio: runs the fragment's checkPublishPermission, then dismisses the
 * dialog; unlike most entries, it passes no type number.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class PublishFmAudioClickListener implements View.OnClickListener {
    final PublishDialogListener listener;
    final CustomDialog dialog;

    PublishFmAudioClickListener(PublishDialogListener listener, CustomDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.fragment.checkPublishPermission();

        dialog.dismiss();
    }
}
