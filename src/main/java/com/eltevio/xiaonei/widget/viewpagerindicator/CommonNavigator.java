/*
 * Lays out one title view per adapter tab in a horizontal row, with the adapter's indicator below
 * it. onPageSelected marks one title as selected, clears the others, and passes the position and
 * tab count to the indicator. Call setAdjustMode before setAdapter, because the title layout
 * params are chosen while the adapter is applied.
 */
package com.eltevio.xiaonei.widget.viewpagerindicator;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tab titles with the mark under the selected one; in adjust mode the titles share the
 * width.
 */
public class CommonNavigator extends LinearLayout {
    private boolean adjustMode;
    private IndicatorPagerAdapter adapter;
    private PagerIndicator indicator;
    private final LinearLayout titles;

    public CommonNavigator(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titles = new LinearLayout(context);
        addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        this.adapter = adapter;
        titles.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // In adjust mode every title gets width 0 and weight 1, so the row is split evenly.
            // With 4 tabs, each title takes a quarter of the width. Otherwise each title wraps its
            // own text.
            titles.addView((View) adapter.getTitleView(getContext(), i),
                    adjustMode ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        indicator = adapter.getIndicator(getContext());
        // The indicator strip sits under the titles, full width and 6 pixels high.
        addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, 6));
        // The first tab starts out selected.
        onPageSelected(0);
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < titles.getChildCount(); i++) {
            // Every title view must be both a View and a PagerTitleView, because the same child is
            // cast both ways.
            PagerTitleView title = (PagerTitleView) titles.getChildAt(i);
            if (i == position) {
                title.onSelected();
            } else {
                title.onDeselected();
            }
        }
        // Before setAdapter has run there is no indicator, so only the titles are updated.
        if (indicator != null) {
            indicator.onPageSelected(position, adapter.getCount());
        }
    }
}
