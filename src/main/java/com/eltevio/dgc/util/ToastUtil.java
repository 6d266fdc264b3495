/*
 * Wraps Toast.makeText with the short duration and shows the toast at once, from the caller's
 * context.
 */
package com.eltevio.dgc.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast.
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
