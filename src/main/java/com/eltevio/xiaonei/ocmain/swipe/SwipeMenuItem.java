/*
 * A plain holder that a SwipeMenuCreator fills through the public setters. SwipeMenuListView reads
 * it through the package-visible getters when it builds a row's buttons.
 */
package com.eltevio.xiaonei.ocmain.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: its title, colours and width in pixels.
 */
public class SwipeMenuItem {
    private final Context context;
    private String title;
    /**
     * Fields that were never set stay at 0 or null and are applied as such to the button.
     */
    private int titleColor;
    /**
     * Read as a size in sp when the button's text size is set.
     */
    private int titleSize;
    private Drawable background;
    /**
     * Used as the button's layout width in pixels; the menu's total width is the sum of these
     * widths.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    String getTitle() {
        return title;
    }

    int getTitleColor() {
        return titleColor;
    }

    int getTitleSize() {
        return titleSize;
    }

    Drawable getBackground() {
        return background;
    }

    int getWidth() {
        return width;
    }
}
