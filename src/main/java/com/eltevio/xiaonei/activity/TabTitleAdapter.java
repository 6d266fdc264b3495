/*
 * Builds the tab strip of VipAreaActivity from that activity's fields. Each page in
 * activity.fragments gets one title, labelled from activity.tabLabels at the same index, and the
 * strip has a line indicator in the app's blue. Tapping a title moves activity.viewPager to that
 * page, so titles, labels and pages must stay in one order.
 */
package com.eltevio.xiaonei.activity;

import android.content.Context;
import android.graphics.Color;

import com.eltevio.xiaonei.widget.viewpagerindicator.IndicatorPagerAdapter;
import com.eltevio.xiaonei.widget.viewpagerindicator.LinePagerIndicator;
import com.eltevio.xiaonei.widget.viewpagerindicator.PagerIndicator;
import com.eltevio.xiaonei.widget.viewpagerindicator.PagerTitleView;
import com.eltevio.xiaonei.widget.viewpagerindicator.SimplePagerTitleView;

import selnotia.zhuanlingqian.R;

/**
 * The tab titles of the members' area; a tap shows that tab's list.
 */
class TabTitleAdapter extends IndicatorPagerAdapter {
    final VipAreaActivity activity;

    TabTitleAdapter(VipAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null page list yields no tabs instead of throwing, so the strip can exist before the
        // pages are set.
        return activity.fragments == null ? 0 : activity.fragments.size();
    }

    @Override
    public PagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setNormalColor(Color.GRAY);
        titleView.setSelectedColor(Color.BLACK);
        // tabLabels must hold at least getCount() entries, or this index throws.
        titleView.setText(activity.tabLabels[index]);
        // index is final so the lambda captures it, and each title selects its own page.
        titleView.setOnClickListener(v -> activity.viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public PagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(activity.getResources().getColor(R.color.oc_blue));
        return indicator;
    }
}
