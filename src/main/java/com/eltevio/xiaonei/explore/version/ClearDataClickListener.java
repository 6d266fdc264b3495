/*
 * Confirm action of the exit dialog. It blanks four stored keys of the entered community, closes
 * the dialog and finishes the binder's activity.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.CustomDialog;

/**
 * The exit dialog's confirm: clears the entered community's session and leaves it.
 */
class ClearDataClickListener implements View.OnClickListener {
    final ExploreMainExitDialogBinder binder;
    final CustomDialog dialog;

    ClearDataClickListener(ExploreMainExitDialogBinder binder, CustomDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppConfig.getInstance().putString("app_name", "");
        AppConfig.getInstance().putString("app_kind", "");
        AppConfig.getInstance().putString("s_id", "");
        AppConfig.getInstance().putString("s_udid", "");
        // The dialog is dismissed before finish so it is not left showing over a closing screen.
        dialog.dismiss();
        binder.activity.finish();
    }
}
