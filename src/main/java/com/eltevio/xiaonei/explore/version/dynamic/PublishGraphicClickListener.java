/*
 * Publish-menu entry for graphics: calls checkPublishStatus(1), the method the file and knowledge
 * entries call with 2 and 3, then dismisses.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class PublishGraphicClickListener implements View.OnClickListener {

    final PublishDialogListener listener;
    final CustomDialog dialog;

    PublishGraphicClickListener(PublishDialogListener listener, CustomDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.fragment.checkPublishStatus(1);
        dialog.dismiss();
    }
}
