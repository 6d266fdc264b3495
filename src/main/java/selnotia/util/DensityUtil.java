/*
 * Converts dp to pixels by the display density, rounded to the nearest whole pixel, and reads the
 * screen size. The other dp methods and getScreenInfo only forward to dip2px and getScreenSize.
 */
package selnotia.util;

import android.content.Context;

/**
 * Converts dp to pixels.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds the result: 3 dp at density 1.5 gives 4.5 + 0.5 =
        // 5.0, so 5 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** The screen's width (x) and height (y) in pixels. */
    public static android.graphics.Point getScreenSize() {
        android.util.DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
        return new android.graphics.Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static android.graphics.Point getScreenInfo() {
        return getScreenSize();
    }
}
