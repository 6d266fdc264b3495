package com.eltevio.xiaonei.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A picture grid inside a scrolling list: as tall as all its rows. */
public class DynamicGridView extends GridView {

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for at most Integer.MAX_VALUE >> 2 (536,870,911) pixels, which fits in
        // MeasureSpec's size bits without touching the mode bits. With AT_MOST, GridView measures
        // every row, so the grid never scrolls inside its list.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
