/*
 * Cancel handler for the review dialog: a click only dismisses the dialog it was given, without
 * sending any request or changing the item view.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class CancelClickListener implements View.OnClickListener {

    final CheckDialogCallback callback;
    final CustomDialog dialogBuilder;

    CancelClickListener(CheckDialogCallback callback, CustomDialog dialogBuilder) {
        this.callback = callback;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.dismiss();
    }
}
