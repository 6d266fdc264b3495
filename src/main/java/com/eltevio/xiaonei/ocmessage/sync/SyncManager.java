package com.eltevio.xiaonei.ocmessage.sync;

import android.content.Context;

/**
 * The message sync of the user's communities. AssociationsSubscriber starts it once the community
 * list is cached; it keeps the application context for the sync.
 */
public class SyncManager {
    private static Context context;

    public static void init(Context context) {
        // Only the application context is kept, so this static field does not hold an Activity.
        // Calling init again replaces it.
        SyncManager.context = context.getApplicationContext();
    }
}
