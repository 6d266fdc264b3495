/*
 * Renders the post's header, content and footer views into one tall bitmap and passes it to the
 * activity's share dialog. Each run rebuilds the activity's shareViews, shareBitmaps, totalHeight
 * and shareBitmap, so afterwards those fields hold the latest capture.
 */
package selnotia.lbbs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.waychel.tools.log.Logger;

class PostScreenshotTask implements Runnable {
    final LbbsPostViewActivity activity;

    PostScreenshotTask(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    // Draws the share views one below the other into a single bitmap and opens the share dialog
    @Override
    public void run() {
        // Both lists are cleared first, so a repeated run does not stack views or bitmaps from an
        // earlier capture.
        activity.shareViews.clear();

        activity.shareViews.add(activity.headerView);
        activity.shareViews.add(activity.contentView);

        activity.shareViews.add(activity.footerView);
        activity.shareBitmaps.clear();

        activity.totalHeight = 0;
        for (int i = 0, len = activity.shareViews.size(); i < len; i++) {
            View itemView = activity.shareViews.get(i);
            // Each view is measured at exactly the scroll container's width, with its height left
            // unspecified, then laid out at the origin so its full height gets drawn.
            itemView.measure(View.MeasureSpec.makeMeasureSpec(activity.scrollContainer.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemView.getHeight(), View.MeasureSpec.UNSPECIFIED));
            itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
            // The width and height come from the layout just done; if either is zero, createBitmap
            // throws.
            Bitmap bitmap = Bitmap.createBitmap(itemView.getWidth(), itemView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            itemView.draw(canvas);
            activity.shareBitmaps.add(bitmap);
            activity.totalHeight += itemView.getMeasuredHeight();
        }

        // The result is as wide as the container and as tall as the sum of the pieces: heights
        // 120, 800 and 90 give 1010.
        activity.shareBitmap = Bitmap.createBitmap(activity.scrollContainer.getMeasuredWidth(), activity.totalHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(activity.shareBitmap);

        Paint paint = new Paint();

        Logger.debug("mBitmaps.size()==" + activity.shareBitmaps.size());
        int iHeight = 0;
        for (int i = 0; i < activity.shareBitmaps.size(); i++) {
            Bitmap bmp = activity.shareBitmaps.get(i);
            // Each piece is drawn at the running offset: 0, then 120, then 920 in that example.
            canvas.drawBitmap(bmp, 0f, iHeight, paint);
            iHeight += bmp.getHeight();
        }

        activity.showShareDiaLog(activity.shareBitmap, activity.savePath, false);
    }
}
