/*
 * Sets the downloaded QR bitmap on the activity's share image. InvitePwQrLoader posts it through
 * runOnUiThread, so the view is changed on the UI thread.
 */
package com.eltevio.xiaonei.explore.version;

import android.graphics.Bitmap;

class QrImageUpdater implements Runnable {
    final Bitmap bitmap;
    final InvitePwQrLoader task;

    QrImageUpdater(InvitePwQrLoader task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.task.subscriber.owner.activity.shareQrcodeImage.setImageBitmap(this.bitmap);
    }
}
