package com.eltevio.dgc.util;

import android.content.Context;

import com.waychel.tools.log.Logger;

/**
 * Counts a user event for the app's statistics. Stand-in for the statistics service, which can't
 * be had here: the event goes to the log.
 */
public class EventTracker {

    public static void onEvent(Context context, String event) {
        // The event is only written to the log, under the prefix "event: ".
        Logger.info("event: " + event);
    }
}
