/*
 * Selects the me tab, index 3 of the four bottom tabs. Its icon is tinted and its label coloured
 * with oc_normal_black, while the community, message and recommend tabs return to their unselected
 * images and text colour. The me fragment is built on first use and kept in the activity, and
 * isFirstLoad tells switchFragment whether it is new.
 */
package com.eltevio.xiaonei.ocmain;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.eltevio.dgc.util.DrawableUtil;
import com.eltevio.xiaonei.ocmain.association.MeFragment;

import selnotia.zhuanlingqian.R;

class MainTabThreeClickListener implements View.OnClickListener {

    final OCMainActivity activity;

    MainTabThreeClickListener(OCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.meIcon.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(activity, R.drawable.app_3s), activity.getResources().getColor(R.color.oc_normal_black)));
        activity.qunIcon.setImageResource(R.drawable.app_4_2);
        activity.msgIcon.setImageResource(R.drawable.ic_information_tab_unselected);
        activity.recommendIcon.setImageResource(R.drawable.app_0);

        activity.meText.setTextColor(activity.getResources().getColor(R.color.oc_normal_black));
        activity.qunText.setTextColor(activity.getResources().getColor(R.color.text_color_323232));
        activity.msgText.setTextColor(activity.getResources().getColor(R.color.text_color_323232));
        activity.recommendText.setTextColor(activity.getResources().getColor(R.color.text_color_323232));

        // For example, the first click sets isFirstLoad to true and a second click sets it to
        // false, with the same instance shown again.
        if (activity.meFragment == null) {
            activity.meFragment = MeFragment.newInstance();
            activity.isFirstLoad = true;
        } else {
            activity.isFirstLoad = false;
        }
        activity.switchFragment(activity.meFragment, 3);
    }
}
