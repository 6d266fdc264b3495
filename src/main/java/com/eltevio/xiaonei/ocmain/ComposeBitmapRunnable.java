/*
 * Draws several views of BeforeJoinRecommendAssociationActivity, stacked, into one tall bitmap and
 * saves it to cacheImagePath. The views are the header, the views built by createItemView for each
 * post, and the share footer. Each view is measured at the list's exact width, laid out, drawn
 * into its own bitmap, and then stacked top to bottom onto qrBitmap.
 */
package com.eltevio.xiaonei.ocmain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.waychel.tools.log.Logger;

class ComposeBitmapRunnable implements Runnable {
    final BeforeJoinRecommendAssociationActivity activity;

    ComposeBitmapRunnable(BeforeJoinRecommendAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.itemViews.clear();
        // With no posts, nothing is added, not even the header or footer, so itemViews stays empty
        // and unreadCount stays 0.
        if (activity.postsList != null && activity.postsList.size() > 0) {
            activity.itemViews.add(activity.headerView);
            for (PostsSimpleInfo postsSimpleInfo : activity.postsList) {
                activity.createItemView(postsSimpleInfo);
            }
            activity.itemViews.add(activity.shareFooterLayout);
        }
        activity.bitmapList.clear();
        // unreadCount is used here as the running total of the measured heights, and that total
        // becomes the height of the combined bitmap.
        activity.unreadCount = 0;
        for (int i = 0, size = activity.itemViews.size(); i < size; i++) {
            View view = activity.itemViews.get(i);
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(activity.listView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.UNSPECIFIED);
            view.measure(widthMeasureSpec, heightMeasureSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            activity.bitmapList.add(bitmap);
            activity.unreadCount += view.getMeasuredHeight();
        }

        activity.qrBitmap = Bitmap.createBitmap(activity.listView.getMeasuredWidth(), activity.unreadCount, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(activity.qrBitmap);
        Paint paint = new Paint();
        int iHeight = 0;
        Logger.log("mBitmaps.size()==" + activity.bitmapList.size());
        for (int i = 0; i < activity.bitmapList.size(); i++) {
            Bitmap bmp = activity.bitmapList.get(i);
            // Each bitmap is drawn at x 0, below the heights already drawn. For example, heights
            // 200, 300 and 150 give tops of 0, 200 and 500 in a 650-pixel-tall image.
            canvas.drawBitmap(bmp, 0, iHeight, paint);
            iHeight += bmp.getHeight();
        }
        activity.saveBitmapToFile(activity.qrBitmap, activity.cacheImagePath, false);
    }
}
