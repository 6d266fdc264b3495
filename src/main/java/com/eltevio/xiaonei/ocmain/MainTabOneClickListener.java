/*
 * Selects the recommend tab, index 1 of the four bottom tabs. Its icon is tinted and its label
 * coloured with oc_normal_black, while the message, community and me tabs get their unselected
 * images and text colour. The recommend fragment is created on first selection, isFirstLoad
 * records whether this click created it, and switchFragment then shows it.
 */
package com.eltevio.xiaonei.ocmain;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.eltevio.dgc.util.DrawableUtil;
import com.eltevio.xiaonei.ocmain.association.RecommendNewFragment;

import selnotia.zhuanlingqian.R;

class MainTabOneClickListener implements View.OnClickListener {

    final OCMainActivity activity;

    MainTabOneClickListener(OCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All four icons and labels are reset on each click, so whichever tab was selected before
        // is cleared.
        activity.recommendIcon.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(activity, R.drawable.app_0s), activity.getResources().getColor(R.color.oc_normal_black)));
        activity.msgIcon.setImageResource(R.drawable.ic_information_tab_unselected);
        activity.qunIcon.setImageResource(R.drawable.app_4_2);
        activity.meIcon.setImageResource(R.drawable.app_3);

        activity.recommendText.setTextColor(activity.getResources().getColor(R.color.oc_normal_black));
        activity.msgText.setTextColor(activity.getResources().getColor(R.color.text_color_323232));
        activity.qunText.setTextColor(activity.getResources().getColor(R.color.text_color_323232));
        activity.meText.setTextColor(activity.getResources().getColor(R.color.text_color_323232));

        // Later clicks reuse the same fragment instance, so isFirstLoad is true only on the first
        // click.
        if (activity.recommendFragment == null) {
            activity.recommendFragment = RecommendNewFragment.newInstance();
            activity.isFirstLoad = true;
        } else {
            activity.isFirstLoad = false;
        }
        activity.switchFragment(activity.recommendFragment, 1);
    }
}
