/*
 * Builds one tall share image from three views: the share header, the recycler view's first child
 * and the share footer. Each view is measured to the recycler width, laid out and drawn to its own
 * bitmap, and its height is added to the activity's scrollY. The bitmaps are then stacked top to
 * bottom on a canvas and saved to shareImagePath. Because it reuses the activity's itemViews,
 * bitmapList and scrollY, it resets them at the start of each run.
 */
package com.eltevio.xiaonei.explore.version;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.waychel.tools.log.Logger;

class ScrollScreenshotTask implements Runnable {

    final ExploreCommodityDetailsActivity activity;

    ScrollScreenshotTask(ExploreCommodityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.itemViews.clear();//每次分享时将itemView列表清除
        activity.itemViews.add(activity.shareHeaderLayout);
        activity.itemViews.add(activity.recyclerView.getChildAt(0));
        activity.itemViews.add(activity.shareFooterLayout);
        activity.bitmapList.clear();
        activity.scrollY = 0;
        //根据各个itemView生成bitmap列表
        for (int i = 0, n = activity.itemViews.size(); i < n; i++) {
            View childView = activity.itemViews.get(i);
            // The width is forced to the recycler width, while the unspecified height lets each
            // view take its natural content height.
            childView.measure(
                    View.MeasureSpec.makeMeasureSpec(activity.recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(childView.getHeight(), View.MeasureSpec.UNSPECIFIED));
            childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(childView.getWidth(), childView.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            childView.draw(canvas);
            activity.bitmapList.add(bitmap);
            activity.scrollY += childView.getMeasuredHeight();
        }
        // The canvas is sized to the summed heights. For example, heights of 120, 800 and 90 give
        // a bitmap 1010 pixels tall.
        activity.shareBitmap = Bitmap.createBitmap(activity.recyclerView.getMeasuredWidth(), activity.scrollY,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(activity.shareBitmap);
        Paint paint = new Paint();
        int iHeight = 0;
        //根据bitmap列表生产最终拼接图
        Logger.debug("mBitmaps.size()==" + activity.bitmapList.size());
        for (int i = 0; i < activity.bitmapList.size(); i++) {
            Bitmap bmp = activity.bitmapList.get(i);
            canvas.drawBitmap(bmp, 0, iHeight, paint);
            iHeight += bmp.getHeight();
        }
        //保存bitmap到本地
        activity.saveBitmapToFile(activity.shareBitmap, activity.shareImagePath, false);
    }
}
