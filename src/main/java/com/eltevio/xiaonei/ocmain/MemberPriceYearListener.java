/*
 * Year choice of the member price period selector. It sets the period code to "1", shows the
 * per-year unit, highlights the year button in gold and resets week and month to gray. It must
 * stay in step with the week and month listeners, which restyle the same three buttons.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import selnotia.zhuanlingqian.R;

class MemberPriceYearListener implements View.OnClickListener {
    final SettingShequnMemberPriceActivity activity;

    MemberPriceYearListener(SettingShequnMemberPriceActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View view) {
        activity.period = "1";
        activity.unitText.setText("/年");
        activity.yearText.setTextColor(activity.getResources().getColor(R.color.white));
        activity.yearText.setBackgroundResource(R.drawable.tv_bg_gold_more_radius_d7ae5c_17);
        activity.weekText.setTextColor(activity.getResources().getColor(R.color.normal_black_1A1A1A));
        activity.weekText.setBackgroundResource(R.drawable.tv_bg_gray_more_radius_17);
        activity.monthText.setTextColor(activity.getResources().getColor(R.color.normal_black_1A1A1A));
        activity.monthText.setBackgroundResource(R.drawable.tv_bg_gray_more_radius_17);
    }
}
