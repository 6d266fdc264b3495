/*
 * Supplies the tab strip for MyRewardTasksActivity from the activity's own fields. The tab count
 * follows the activity's fragments list, each title takes its text from tabTitles at the same
 * index, and each title's click moves the activity's viewPager to that index through
 * MyTasksTabClickListener. One line indicator is shared by all tabs.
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

class MyTasksPagerAdapter extends IndicatorPagerAdapter {
    final MyRewardTasksActivity activity;

    MyTasksPagerAdapter(MyRewardTasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null fragments list gives zero tabs rather than an exception.
        return activity.fragments == null ? 0 : activity.fragments.size();
    }

    @Override
    public PagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setNormalColor(Color.GRAY);
        titleView.setSelectedColor(Color.BLACK);
        // Requires tabTitles to hold at least getCount() entries, or an index past its end throws.
        titleView.setText(activity.tabTitles[index]);
        titleView.setTextSize(15);
        // Each title gets its own listener holding its fixed index, so a tap on the third title
        // always selects page 2.
        titleView.setOnClickListener(new MyTasksTabClickListener(this, index));
        return titleView;
    }

    @Override
    public PagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // The indicator colour comes from the oc_blue colour resource.
        indicator.setColors(activity.getResources().getColor(R.color.oc_blue));
        return indicator;
    }
}
