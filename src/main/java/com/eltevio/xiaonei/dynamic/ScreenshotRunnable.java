/*
 * Produces the share image for a dynamic. The share header, the list's first visible child and the
 * share footer are laid out at the list's width and drawn into separate bitmaps. These are stacked
 * into one bitmap of their summed height, which is saved to imagePath.
 */
package com.eltevio.xiaonei.dynamic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.waychel.tools.log.Logger;

class ScreenshotRunnable implements Runnable {
    final DynamicDetailInfoActivity activity;

    ScreenshotRunnable(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Render header, first list item and footer, then stack them into one bitmap
        activity.shareViews.clear();
        activity.shareViews.add(activity.shareHeaderView);
        activity.shareViews.add(activity.recyclerView.getChildAt(0));
        activity.shareViews.add(activity.shareFooterLayout);
        activity.bitmaps.clear();
        activity.composedHeight = 0;
        int count = activity.shareViews.size();
        for (int i = 0; i < count; i++) {
            View view = activity.shareViews.get(i);
            // Width is forced to the list width so the three pieces line up; height is left
            // unspecified so each view takes its full content height.
            view.measure(View.MeasureSpec.makeMeasureSpec(activity.recyclerView.getWidth(),View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            activity.bitmaps.add(bitmap);
            activity.composedHeight += view.getMeasuredHeight();
        }
        activity.composedBitmap = Bitmap.createBitmap(activity.recyclerView.getMeasuredWidth(), activity.composedHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(activity.composedBitmap);
        Paint paint = new Paint();
        Logger.log("mBitmaps.size()==" + activity.bitmaps.size());
        int i = 0;
        for (int j = 0; j < activity.bitmaps.size(); j++) {
            Bitmap bitmap = activity.bitmaps.get(j);
            // Each piece is drawn at the running offset; for example, heights 200, 800 and 150
            // place the pieces at 0, 200 and 1000 in a 1150-pixel image.
            canvas.drawBitmap(bitmap, 0, i, paint);
            i += bitmap.getHeight();
        }
        activity.saveBitmap(activity.composedBitmap, activity.imagePath, false);
    }
}
