/*
 * Handles the save button of the scan-or-save dialog. It asks the long-click listener to download
 * and store the image at the dialog's url, then closes the dialog without waiting for the download
 * to finish.
 */
package com.eltevio.xiaonei.scan;

import android.content.Context;
import android.view.View;

import com.eltevio.dgc.widget.BaseBottomDialog;
import com.waychel.tools.log.Logger;

class SaveImageClickListener implements View.OnClickListener {
    final ScanDialogCallback callback;
    final BaseBottomDialog dialog;

    SaveImageClickListener(ScanDialogCallback callback, BaseBottomDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Logger.info("=============================== 保存图片===================================");
        final Context context = v.getContext();
        callback.owner.saveImage(context, callback.imageUrl);
        dialog.dismiss();
    }
}
