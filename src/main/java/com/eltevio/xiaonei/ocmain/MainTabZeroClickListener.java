/*
 * Selects the message tab, index 0 of the four bottom tabs. Its icon is tinted and its label
 * coloured with oc_normal_black, while the community, me and recommend tabs return to their
 * unselected images and text colour. The message fragment is stored in homeFragment and created on
 * first use, and isFirstLoad says whether it is new before switchFragment shows it.
 */
package com.eltevio.xiaonei.ocmain;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.eltevio.dgc.util.DrawableUtil;
import com.eltevio.xiaonei.ocmain.association.AssociationMessageFragment;

import selnotia.zhuanlingqian.R;

class MainTabZeroClickListener implements View.OnClickListener {

    final OCMainActivity activity;

    MainTabZeroClickListener(OCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.msgIcon.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(activity, R.drawable.ic_information_tab_selected), activity.getResources().getColor(R.color.oc_normal_black)));
        activity.qunIcon.setImageResource(R.drawable.app_4_2);
        activity.meIcon.setImageResource(R.drawable.app_3);
        activity.recommendIcon.setImageResource(R.drawable.app_0);

        activity.msgText.setTextColor(activity.getResources().getColor(R.color.oc_normal_black));
        activity.qunText.setTextColor(activity.getResources().getColor(R.color.text_color_323232));
        activity.meText.setTextColor(activity.getResources().getColor(R.color.text_color_323232));
        activity.recommendText.setTextColor(activity.getResources().getColor(R.color.text_color_323232));

        // Later clicks reuse the same homeFragment, so isFirstLoad is true only on the first
        // click.
        if (activity.homeFragment == null) {
            activity.homeFragment = AssociationMessageFragment.newInstance();
            activity.isFirstLoad = true;
        } else {
            activity.isFirstLoad = false;
        }
        activity.switchFragment(activity.homeFragment, 0);
    }
}
