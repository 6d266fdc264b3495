/*
 * Calls the activity's downloadBitmap with the response's qrcode_url on the thread that runs it.
 * It then hands the bitmap to SetBitmapRunnable through runOnUiThread, so the image view is
 * touched only on the UI thread.
 */
package com.eltevio.xiaonei.ocmain;

import android.graphics.Bitmap;

import com.eltevio.dgc.entity.api.InvitePWApi;

class QrcodeDownloadRunnable implements Runnable {
    final BeforeJoinInvitePwSubscriber subscriber;
    final InvitePWApi api;

    QrcodeDownloadRunnable(BeforeJoinInvitePwSubscriber subscriber, InvitePWApi response) {
        this.subscriber = subscriber;
        this.api = response;
    }

    @Override
    public void run() {
        Bitmap bitmap = subscriber.activity.downloadBitmap(api.qrcode_url);
        // 将该 bitmap切换至主线程
        subscriber.activity
                .runOnUiThread(new SetBitmapRunnable(this, bitmap));
    }
}
