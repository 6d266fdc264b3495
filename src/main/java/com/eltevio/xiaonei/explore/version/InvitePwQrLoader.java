/*
 * Runs on the worker thread that InvitePwSubscriber starts. It downloads the QR code bitmap from
 * the invite result's URL through the activity, then hands it to QrImageUpdater on the UI thread.
 */
package com.eltevio.xiaonei.explore.version;

import android.graphics.Bitmap;

import com.eltevio.dgc.entity.api.InvitePWApi;

class InvitePwQrLoader implements Runnable {
    final InvitePWApi api;
    final InvitePwSubscriber subscriber;

    InvitePwQrLoader(InvitePwSubscriber subscriber, InvitePWApi invitePWApi) {
        this.subscriber = subscriber;
        this.api = invitePWApi;
    }

    @Override
    public void run() {
        final Bitmap bitmap = this.subscriber.owner.activity.downloadBitmap(this.api.qrcode_url);
        this.subscriber.owner.activity.runOnUiThread(new QrImageUpdater(this, bitmap));
    }
}
