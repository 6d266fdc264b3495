/*
 * Runs on the UI thread and puts the bitmap fetched by LogoLoadTask into the activity's
 * appLogoView.
 */
package selnotia.lbbs;

import android.graphics.Bitmap;

class LogoSetTask implements Runnable {

    final LogoLoadTask loader;
    final Bitmap bitmap;

    LogoSetTask(LogoLoadTask loader,Bitmap bitmap){
        this.loader = loader;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        loader.owner.activity.appLogoView.setImageBitmap(bitmap);
    }
}
