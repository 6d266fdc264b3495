/*
 * Click handler for one tab title that moves the check activity's viewPager to the page index
 * fixed when the tab was built.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final CheckPagerAdapter adapter;
    final int index;

    TabClickListener(CheckPagerAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.viewPager.setCurrentItem(index);
    }
}
