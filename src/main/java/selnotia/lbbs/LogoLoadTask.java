/*
 * Background half of the community logo load. loadBitmap runs on the thread ShequnInfoSubscriber
 * started, and the bitmap is then posted to LogoSetTask through runOnUiThread, because views may
 * only be changed on the UI thread.
 */
package selnotia.lbbs;

import android.graphics.Bitmap;

class LogoLoadTask implements Runnable{
    final ShequnInfoSubscriber owner;
    final String logoUrl;

    LogoLoadTask(ShequnInfoSubscriber owner, String logoUrl){
        this.owner = owner;
        this.logoUrl = logoUrl;
    }
    @Override
    public void run() {
        final Bitmap bitmap = owner.activity.loadBitmap(logoUrl);
        owner.activity.runOnUiThread(new LogoSetTask(this,bitmap));
    }
}
