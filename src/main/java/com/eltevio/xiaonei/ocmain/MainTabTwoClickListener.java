/*
 * Selects the community tab, index 2 of the four bottom tabs. Its icon is tinted and its label
 * coloured with oc_normal_black, while the me, message and recommend tabs return to their
 * unselected images and text colour. The association fragment is created once and stored on the
 * activity, and isFirstLoad reports whether this click created it before switchFragment shows it.
 */
package com.eltevio.xiaonei.ocmain;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.eltevio.dgc.util.DrawableUtil;
import com.eltevio.xiaonei.ocmain.association.AssociationFragment;

import selnotia.zhuanlingqian.R;

class MainTabTwoClickListener implements View.OnClickListener {

    final OCMainActivity activity;

    MainTabTwoClickListener(OCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.qunIcon.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(activity, R.drawable.app_4_2s), activity.getResources().getColor(R.color.oc_normal_black)));
        activity.meIcon.setImageResource(R.drawable.app_3);
        activity.msgIcon.setImageResource(R.drawable.ic_information_tab_unselected);
        activity.recommendIcon.setImageResource(R.drawable.app_0);

        activity.qunText.setTextColor(activity.getResources().getColor(R.color.oc_normal_black));
        activity.meText.setTextColor(activity.getResources().getColor(R.color.text_color_323232));
        activity.msgText.setTextColor(activity.getResources().getColor(R.color.text_color_323232));
        activity.recommendText.setTextColor(activity.getResources().getColor(R.color.text_color_323232));

        // A null field means the tab has never been opened; only then is a fresh fragment made.
        if (activity.associationFragment == null) {
            activity.associationFragment = AssociationFragment.newInstance();
            activity.isFirstLoad = true;
        } else {
            activity.isFirstLoad = false;
        }
        activity.switchFragment(activity.associationFragment, 2);
    }
}
