package com.eltevio.xiaonei.widget.viewpagerindicator;

import android.content.Context;

/**
 * The tabs of a CommonNavigator: their number, each title and the mark under the selected one.
 */
public abstract class IndicatorPagerAdapter {
    public abstract int getCount();

    /**
     * Called once for each index below getCount(). Both results must be Views, because
     * CommonNavigator casts them.
     */
    public abstract PagerTitleView getTitleView(Context context, int index);

    public abstract PagerIndicator getIndicator(Context context);
}
