package com.eltevio.xiaonei.widget.viewpagerindicator;

/**
 * The mark under the selected tab.
 */
public interface PagerIndicator {
    /**
     * count is the number of tabs, and position counts from 0.
     */
    void onPageSelected(int position, int count);
}
