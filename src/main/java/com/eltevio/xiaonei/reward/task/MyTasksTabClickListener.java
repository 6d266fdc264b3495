/*
 * Switches the activity's viewPager to the page index fixed when the listener was made;
 * MyTasksPagerAdapter creates one per tab title.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

class MyTasksTabClickListener implements View.OnClickListener {
    final MyTasksPagerAdapter adapter;
    final int position;

    MyTasksTabClickListener(MyTasksPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.viewPager.setCurrentItem(position);
    }
}
