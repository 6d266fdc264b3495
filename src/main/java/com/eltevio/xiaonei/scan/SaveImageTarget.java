/*
 * Receives the full-size bitmap that Glide loads for a save request and writes it as a JPEG to the
 * path chosen in saveImage. It then asks the media scanner to index the file and reports the
 * outcome in a toast.
 */
package com.eltevio.xiaonei.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.MediaUtils;
import com.waychel.tools.utils.ResourceUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class SaveImageTarget extends SimpleTarget<Bitmap> {
    final QrImageLongClickListener owner;
    final String filePath;
    final Context context;

    SaveImageTarget(QrImageLongClickListener owner, int width, int height, String filePath, Context context) {
        super(width, height);
        this.owner = owner;
        this.filePath = filePath;
        this.context = context;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
        try {
            // 图片保存为.jpg格式
            FileOutputStream fos = new FileOutputStream(filePath);
            // The JPEG is written at quality 80 out of 100. The stream is flushed and closed
            // before the scan, so the scanner sees the complete file.
            resource.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            try {
                // A failing media scan is only logged; the save still counts as successful and the
                // success toast follows.
                MediaUtils.scanFile(context, filePath);
            } catch (Exception e) {
                Logger.error(e.getMessage(), e);
            }
            // The success text is the localized message followed directly by the file path.
            String text = context.getString(ResourceUtil.getStringId(context, "w_photos_preview_save_success_toast")) + filePath;
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            Logger.error(e.getMessage(), e);
            Toast.makeText(context, context.getString(ResourceUtil.getStringId(context, "w_photos_preview_save_fail_toast")), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
            Toast.makeText(context, context.getString(ResourceUtil.getStringId(context, "w_photos_preview_save_exception_toast")), Toast.LENGTH_LONG).show();
        }
    }
}
