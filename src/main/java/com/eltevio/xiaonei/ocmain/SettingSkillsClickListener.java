/*
 * Opens the skills setting screen with no origin flag, unlike the create and info variants, then
 * slides it in from the right and finishes the recruitment screen.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import selnotia.zhuanlingqian.R;

class SettingSkillsClickListener implements View.OnClickListener {
    final RecruitmentActivity activity;

    SettingSkillsClickListener(RecruitmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SettingShequnSkillsActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        activity.finish();
    }
}
