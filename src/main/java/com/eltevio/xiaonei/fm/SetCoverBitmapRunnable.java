/*
 * UI-thread step of the cover loading. BlurCoverRunnable posts it with runOnUiThread, and it
 * reaches the activity through the parent's subscriber to show the original bitmap as the icon and
 * the blurred one as the background.
 */
package com.eltevio.xiaonei.fm;

import android.graphics.Bitmap;

class SetCoverBitmapRunnable implements Runnable {
    final BlurCoverRunnable parent;
    final Bitmap coverBitmap;
    final Bitmap blurredBitmap;

    SetCoverBitmapRunnable(BlurCoverRunnable parent, Bitmap coverBitmap, Bitmap blurredBitmap) {
        this.parent = parent;
        this.coverBitmap = coverBitmap;
        this.blurredBitmap = blurredBitmap;
    }

    @Override
    public void run() {
        parent.subscriber.activity.iconImage.setImageBitmap(coverBitmap);
        parent.subscriber.activity.bgImage.setImageBitmap(blurredBitmap);
    }
}
