/*
 * Publish-menu entry for knowledge: calls checkPublishStatus(3) on the fragment, then dismisses
 * the dialog it was created with.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class PublishKnowledgeClickListener implements View.OnClickListener {

    final PublishDialogListener listener;
    final CustomDialog dialog;

    PublishKnowledgeClickListener(PublishDialogListener listener, CustomDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.fragment.checkPublishStatus(3);
        dialog.dismiss();
    }
}
