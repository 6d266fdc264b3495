/*
 * Runs on the UI thread and puts the downloaded QR bitmap into the activity's qrcodeView, reaching
 * the activity through QrcodeDownloadRunnable and its subscriber.
 */
package com.eltevio.xiaonei.ocmain;

import android.graphics.Bitmap;

class SetBitmapRunnable implements Runnable {
    final QrcodeDownloadRunnable qrcodeRunnable;
    final Bitmap bitmap;

    SetBitmapRunnable(QrcodeDownloadRunnable qrcodeRunnable, Bitmap bitmap) {
        this.qrcodeRunnable = qrcodeRunnable;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        qrcodeRunnable.subscriber.activity.qrcodeView.setImageBitmap(bitmap);
    }
}
