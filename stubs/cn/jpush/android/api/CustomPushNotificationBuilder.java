package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's CustomPushNotificationBuilder (the push SDK can't be had): it keeps the
 * notification layout and icons that a screen sets up; nothing is pushed.
 */
public class CustomPushNotificationBuilder {
    public int statusBarDrawable;
    public int layoutIconDrawable;
    private final int layoutId;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconId, int titleId, int contentId) {
        this.layoutId = layoutId;
    }
}
