package com.eltevio.dgc.util;

import android.content.Context;

import com.waychel.tools.log.Logger;

/**
 * Usage statistics: an event is noted in the log with the screen that raised it.
 */
public class StatHelper {

    public static void reportEvent(Context context, String event) {
        // Logged with the simple class name of the context that raised it.
        Logger.info(context.getClass().getSimpleName() + " event " + event);
    }
}
