/*
 * Takes the bitmap loaded for a scan request and closes the dialog. It then tries to read a QR
 * code, passing any result on for handling, or showing a toast when none is found.
 */
package com.eltevio.xiaonei.scan;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.zxing.DecodeHintType;

import java.util.Hashtable;

class ScanBitmapTarget extends SimpleTarget<Bitmap> {
    final ScanImageClickListener scanClick;
    final View view;

    ScanBitmapTarget(ScanImageClickListener scanClick, View v) {
        this.scanClick = scanClick;
        view = v;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        // Tells the decoder to read the code's text as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        scanClick.dialog.dismiss();
        // decodeQrCode returns null on any failure, so this branch covers both undecodable images
        // and images without a code. When decoding succeeds, the decode runs a second time to get
        // the result that is handed on.
        if (scanClick.callback.owner.decodeQrCode(resource, hints) == null) {
            Toast.makeText(view.getContext(), "不能识别该图片！", Toast.LENGTH_SHORT).show();
        } else {
            scanClick.callback.owner.handleQrResult(scanClick.callback.owner.decodeQrCode(resource, hints));
        }
    }
}
