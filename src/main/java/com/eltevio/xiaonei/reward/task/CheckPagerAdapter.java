/*
 * Supplies the tab strip of RewardTasksCheckActivity, with one tab per entry of the activity's
 * fragments list and a line indicator underneath. Each tab is titled from tabTitles at the same
 * index, and tapping it moves the activity's viewPager to that page through TabClickListener.
 */
package com.eltevio.xiaonei.reward.task;

import android.content.Context;
import android.graphics.Color;

import com.eltevio.xiaonei.widget.viewpagerindicator.IndicatorPagerAdapter;
import com.eltevio.xiaonei.widget.viewpagerindicator.LinePagerIndicator;
import com.eltevio.xiaonei.widget.viewpagerindicator.PagerIndicator;
import com.eltevio.xiaonei.widget.viewpagerindicator.PagerTitleView;
import com.eltevio.xiaonei.widget.viewpagerindicator.SimplePagerTitleView;

import selnotia.zhuanlingqian.R;

class CheckPagerAdapter extends IndicatorPagerAdapter {
    final RewardTasksCheckActivity activity;

    CheckPagerAdapter(RewardTasksCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null fragments list counts as zero tabs rather than failing.
        return activity.fragments == null ? 0 : activity.fragments.size();
    }

    @Override
    public PagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setNormalColor(Color.GRAY);
        titleView.setSelectedColor(Color.BLACK);
        // tabTitles must hold at least getCount() entries, or this index goes out of bounds.
        titleView.setText(activity.tabTitles[index]);
        titleView.setTextSize(15);
        // Each tab gets its own listener carrying its index, so tab 2 selects page 2.
        titleView.setOnClickListener(new TabClickListener(this, index));
        return titleView;
    }

    @Override
    public PagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Mode 2 is passed straight to LinePagerIndicator.
        indicator.setMode(2);
        indicator.setColors(activity.getResources().getColor(R.color.oc_blue));
        return indicator;
    }
}
