/*
 * Type-dialog entry that switches the fragment to list type 4 with the FM-audio navigation entry,
 * resets the offset, reloads and closes the dialog.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class FmAudioClickListener implements View.OnClickListener {

    final DynamicTypeDialogBinder host;
    final CustomDialog dialog;

    FmAudioClickListener(DynamicTypeDialogBinder host, CustomDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        host.host.listType = 4;
        host.host.navigationType.n_name = "FM音频";
        host.host.navigationType.type = 4;
        host.host.navigationType.vip = 0;
        host.host.navigationType.n_value = "4";
        // Reset before loadNavigationData, so the reply is handled as a fresh first page.
        host.host.pageIndex = 0;
        host.host.loadNavigationData();
        dialog.dismiss();
    }
}
