/*
 * Converts a dp length to pixels using the display density; for example, 16 dp at density 2.0
 * gives 32 px.
 */
package com.eltevio.xiaonei.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp to pixels.
 */
public class ScreenUtil {

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
