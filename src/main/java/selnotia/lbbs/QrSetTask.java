/*
 * Runs on the UI thread and puts the QR bitmap fetched by QrLoadTask into the activity's
 * qrCodeView.
 */
package selnotia.lbbs;

import android.graphics.Bitmap;

class QrSetTask implements Runnable
{

    final QrLoadTask loader;
    final Bitmap bitmap;

    QrSetTask(QrLoadTask loader, Bitmap bitmap)
    {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    public void run()
    {
        loader.owner.owner.activity.qrCodeView.setImageBitmap(bitmap);
    }
}
