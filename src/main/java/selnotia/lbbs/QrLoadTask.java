/*
 * Background half of the invite QR image load started by InvitePwSubscriber. loadBitmap fetches
 * qrcode_url off the UI thread, and QrSetTask then applies the bitmap on the UI thread through
 * runOnUiThread.
 */
package selnotia.lbbs;

import android.graphics.Bitmap;

import com.eltevio.dgc.entity.api.InvitePWApi;

class QrLoadTask implements Runnable
{

    final InvitePwSubscriber owner;
    final InvitePWApi api;

    QrLoadTask(InvitePwSubscriber owner, InvitePWApi api)
    {
        this.owner = owner;
        this.api = api;
    }

    public void run()
    {
        final Bitmap bitmap = owner.owner.activity.loadBitmap(api.qrcode_url);
        owner.owner.activity.runOnUiThread(new QrSetTask(this, bitmap));
    }
}
