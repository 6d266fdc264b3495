/*
 * Runs on the UI thread and puts the downloaded logo bitmap into the activity's shareHeaderIcon,
 * reaching the activity through the originating task's subscriber.
 */
package com.eltevio.xiaonei.explore.version;

import android.graphics.Bitmap;

class SetBitmapRunnable implements Runnable {

    final LogoLoadRunnable task;
    final Bitmap bitmap;

    SetBitmapRunnable(LogoLoadRunnable task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.subscriber.activity.shareHeaderIcon.setImageBitmap(bitmap);
    }
}
