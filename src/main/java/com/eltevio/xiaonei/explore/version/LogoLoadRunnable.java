/*
 * Runs on a background thread. It downloads the logo bitmap through the activity, then posts a
 * SetBitmapRunnable to the UI thread, because Android views may only be changed there.
 */
package com.eltevio.xiaonei.explore.version;

import android.graphics.Bitmap;

class LogoLoadRunnable implements Runnable {

    final ShequnDetailSubscriber subscriber;
    final String logoUrl;

    LogoLoadRunnable(ShequnDetailSubscriber subscriber, String logoUrl) {
        this.subscriber = subscriber;
        this.logoUrl = logoUrl;
    }

    @Override
    public void run() {
        Bitmap bitmapLogo = subscriber.activity.downloadBitmap(logoUrl);
        subscriber.activity.runOnUiThread(new SetBitmapRunnable(this, bitmapLogo));
    }
}
