package com.eltevio.xiaonei.ocmain;

import android.view.View;

import com.eltevio.dgc.widget.DialogBuilder;

/**
 * Closes the dialog without joining. The host reference is kept but never used here.
 */
class DialogDismissListener implements View.OnClickListener {
    final DiscoverSettingHost host;
    final DialogBuilder dialog;

    DialogDismissListener(DiscoverSettingHost host, DialogBuilder dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
