/*
 * Click handler that only dismisses the CustomDialog it was constructed with; it also keeps the
 * dialog's binder in a field.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

/**
 * The exit dialog's cancel: closes the dialog and stays.
 */
class DismissDialogClickListener implements View.OnClickListener {
    final ExploreMainExitDialogBinder binder;
    final CustomDialog dialog;

    DismissDialogClickListener(ExploreMainExitDialogBinder binder, CustomDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
