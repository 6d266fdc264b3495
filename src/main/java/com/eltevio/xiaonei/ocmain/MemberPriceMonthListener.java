/*
 * Month choice of the member price period selector. It sets the period code to "2", shows the
 * per-month unit, highlights the month button in gold and resets week and year to gray. The three
 * period listeners must stay in step, since each restyles all three buttons.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import selnotia.zhuanlingqian.R;

class MemberPriceMonthListener implements View.OnClickListener {
    final SettingShequnMemberPriceActivity activity;

    MemberPriceMonthListener(SettingShequnMemberPriceActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View view) {
        activity.period = "2";
        activity.unitText.setText("/月");
        activity.monthText.setTextColor(activity.getResources().getColor(R.color.white));
        activity.monthText.setBackgroundResource(R.drawable.tv_bg_gold_more_radius_d7ae5c_17);
        activity.weekText.setTextColor(activity.getResources().getColor(R.color.normal_black_1A1A1A));
        activity.weekText.setBackgroundResource(R.drawable.tv_bg_gray_more_radius_17);
        activity.yearText.setTextColor(activity.getResources().getColor(R.color.normal_black_1A1A1A));
        activity.yearText.setBackgroundResource(R.drawable.tv_bg_gray_more_radius_17);
    }
}
