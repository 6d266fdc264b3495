package com.eltevio.xiaonei.ocmain.swipe;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The items that a row shows when it is swiped to the left.
 */
public class SwipeMenu {
    private final Context context;
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    /**
     * Returns the live list, not a copy, with the items in the order they were added.
     */
    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
