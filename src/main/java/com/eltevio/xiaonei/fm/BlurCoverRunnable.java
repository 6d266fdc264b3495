/*
 * Loads a post's cover image on the thread that runs it, blurs a copy through BlurUtil with the
 * argument 5, and posts both bitmaps to the UI thread via SetCoverBitmapRunnable.
 */
package com.eltevio.xiaonei.fm;

import android.graphics.Bitmap;

import com.eltevio.xiaonei.fm.util.BlurUtil;
import com.eltevio.dgc.util.ImageLoader;

class BlurCoverRunnable implements Runnable {
    final PostDetailSubscriber subscriber;
    final String imageUrl;

    BlurCoverRunnable(PostDetailSubscriber subscriber, String imageUrl) {
        this.subscriber = subscriber;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        Bitmap bitmap = ImageLoader.loadBitmap(subscriber.activity.getContext(), imageUrl);
        // A failed load that returns null posts nothing, so the cover views keep whatever they
        // showed before.
        if (null != bitmap) {
            Bitmap blurBitmap = BlurUtil.blur(bitmap, 5);
            subscriber.activity.runOnUiThread(new SetCoverBitmapRunnable(this , bitmap , blurBitmap));
        }
    }
}
