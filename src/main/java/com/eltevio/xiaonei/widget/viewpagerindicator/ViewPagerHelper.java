/*
 * Forwards each page selection of a ViewPager to a MagicIndicator.
 */
package com.eltevio.xiaonei.widget.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * Keeps a tab indicator on the pager's page.
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator indicator, ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only whole-page selections are passed on, not scroll offsets, so the indicator
                // jumps to the new page rather than following the swipe.
                indicator.onPageSelected(position);
            }
        });
    }
}
