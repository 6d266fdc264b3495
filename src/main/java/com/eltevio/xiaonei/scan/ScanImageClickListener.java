/*
 * Handles the scan button by having Glide load the dialog's image url as a bitmap and passing it
 * to ScanBitmapTarget, which closes the dialog and decodes the bitmap. Unlike the save button,
 * this leaves the dialog open until the bitmap arrives.
 */
package com.eltevio.xiaonei.scan;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.eltevio.dgc.widget.BaseBottomDialog;
import com.waychel.tools.log.Logger;

class ScanImageClickListener implements View.OnClickListener {
    final ScanDialogCallback callback;
    final BaseBottomDialog dialog;

    ScanImageClickListener(ScanDialogCallback callback, BaseBottomDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        Logger.info("=============================== 识别图片===================================");
        Glide.with(context).load(callback.imageUrl).asBitmap().into(new ScanBitmapTarget(this, v));
    }
}
