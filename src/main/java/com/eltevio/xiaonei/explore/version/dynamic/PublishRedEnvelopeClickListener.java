/*
 * Publish-menu entry for red envelopes: calls checkPublishType(1), the method the dynamic entry
 * calls with 0, then dismisses the dialog.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class PublishRedEnvelopeClickListener implements View.OnClickListener {

    final PublishDialogListener listener;
    final CustomDialog dialog;

    PublishRedEnvelopeClickListener(PublishDialogListener listener, CustomDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.fragment.checkPublishType(1);
        dialog.dismiss();
    }
}
