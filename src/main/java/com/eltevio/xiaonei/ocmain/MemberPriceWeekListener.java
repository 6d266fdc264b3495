/*
 * Week choice of the member price period selector. It sets the period code to "3", shows the
 * per-week unit, highlights the week button in gold and resets month and year to gray. It must
 * stay in step with the month and year listeners, which restyle the same three buttons.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import selnotia.zhuanlingqian.R;

class MemberPriceWeekListener implements View.OnClickListener {
    final SettingShequnMemberPriceActivity activity;

    MemberPriceWeekListener(SettingShequnMemberPriceActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View view) {
        activity.period = "3";
        activity.unitText.setText("/周");
        activity.weekText.setTextColor(activity.getResources().getColor(R.color.white));
        activity.weekText.setBackgroundResource(R.drawable.tv_bg_gold_more_radius_d7ae5c_17);
        activity.monthText.setTextColor(activity.getResources().getColor(R.color.normal_black_1A1A1A));
        activity.monthText.setBackgroundResource(R.drawable.tv_bg_gray_more_radius_17);
        activity.yearText.setTextColor(activity.getResources().getColor(R.color.normal_black_1A1A1A));
        activity.yearText.setBackgroundResource(R.drawable.tv_bg_gray_more_radius_17);
    }
}
