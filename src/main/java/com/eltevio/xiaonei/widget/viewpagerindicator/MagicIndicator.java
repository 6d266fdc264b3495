/*
 * Holds a single CommonNavigator as its only child and forwards page selections to it.
 */
package com.eltevio.xiaonei.widget.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The place of a tab navigator in a layout.
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        // Any earlier navigator is removed first, so only the newest one is shown.
        removeAllViews();
        addView(navigator);
    }

    public void onPageSelected(int position) {
        // A selection that arrives before a navigator is set does nothing.
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
