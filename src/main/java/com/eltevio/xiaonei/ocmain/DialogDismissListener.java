/*
 * Click handler that dismisses the given CustomDialog. DiscoverSettingHost attaches it to the
 * dialog's cancel view.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class DialogDismissListener implements View.OnClickListener {
    final DiscoverSettingHost host;
    final CustomDialog dialog;

    DialogDismissListener(DiscoverSettingHost host, CustomDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
