package com.eltevio.xiaonei.ocmain.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Makes a banner pager's page change glide over the set interval (ms) when it is moved on by
 * its timer.
 */
public class PagerAutoScroller extends Scroller {
    /**
     * Duration in ms given to every scroll in place of the one the pager asks for.
     */
    private int interval = 250;

    public PagerAutoScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is ignored, so every page change, from the timer or from a drag
        // settling, takes interval ms.
        super.startScroll(startX, startY, dx, dy, interval);
    }

    public void attach(ViewPager pager) {
        try {
            // Reaches ViewPager's private scroller field by name. If the field is not found, the
            // error is printed and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, this);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
