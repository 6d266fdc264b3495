/*
 * Switches the main screen to its second tab. It shows the dynamic label in dark and greys the
 * other two labels, then hands the dynamic fragment to replaceFragment as tab 2. The fragment is
 * created on first use and cached on the activity. needsAdd is set to true only when the fragment
 * was just created, and to false when the cached one is reused.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

import com.eltevio.xiaonei.explore.version.dynamic.ExploreDynamicFragment;

import selnotia.zhuanlingqian.R;

class ExploreMainSecondTabClickListener implements View.OnClickListener {
    final ExploreVersionMainActivity activity;

    ExploreMainSecondTabClickListener(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dynamicView.setTextColor(activity.getResources().getColor(R.color.normal_black_1A1A1A));
        activity.hallView.setTextColor(activity.getResources().getColor(R.color.text_content_999999));
        activity.associationView.setTextColor(activity.getResources().getColor(R.color.text_content_999999));
        if (activity.secondaryFragment == null) {
            activity.secondaryFragment = ExploreDynamicFragment.newInstance();
            activity.needsAdd = true;
        } else {
            activity.needsAdd = false;
        }
        activity.replaceFragment(activity.secondaryFragment, 2);
    }
}
