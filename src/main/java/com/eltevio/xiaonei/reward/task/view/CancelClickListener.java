package com.eltevio.xiaonei.reward.task.view;

import android.view.View;

import com.eltevio.dgc.widget.DialogBuilder;

/**
 * Closes the dialog without sending anything.
 */
class CancelClickListener implements View.OnClickListener {

    final CheckDialogCallback callback;
    final DialogBuilder dialogBuilder;

    CancelClickListener(CheckDialogCallback callback, DialogBuilder dialogBuilder) {
        this.callback = callback;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        // Any text already typed into the dialog is dropped.
        dialogBuilder.dismiss();
    }
}
