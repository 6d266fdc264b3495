/*
 * Draws a filled bar under the selected tab. The bar takes the view's width divided by the tab
 * count and is offset by the tab's position.
 */
package com.eltevio.xiaonei.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A line under the selected tab, as wide as the tab (mode 2).
 */
public class LinePagerIndicator extends View implements PagerIndicator {
    private final Paint paint = new Paint();
    private int position;
    private int count = 1;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
    }

    /**
     * Only the first colour is used, so at least one must be passed.
     */
    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onPageSelected(int position, int count) {
        this.position = position;
        // Clamping the count to at least 1 keeps the width division in onDraw from dividing by
        // zero.
        this.count = Math.max(1, count);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a width of 300 with 3 tabs gives a slot of 100, so position 1 fills from x =
        // 100 to x = 200.
        float width = getWidth() / (float) count;
        canvas.drawRect(width * position, 0, width * (position + 1), getHeight(), paint);
    }
}
