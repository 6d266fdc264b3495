package com.eltevio.dgc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;

/**
 * A link card in a post; the cards of the shown post are kept in linkCache, keyed by their URL,
 * and dropped when the post reloads.
 */
public class SuperLinkRL extends RelativeLayout {
    /**
     * Static, so it is shared by every card and lives as long as the process; HashMap is not
     * synchronized, so use it from the main thread only.
     */
    public static final Map<String, Object> linkCache = new HashMap<String, Object>();

    public SuperLinkRL(Context context) {
        super(context);
    }

    public SuperLinkRL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also static and shared, so clear it together with linkCache.
     */
    public static final List<String> linkList = new ArrayList<>();
}
