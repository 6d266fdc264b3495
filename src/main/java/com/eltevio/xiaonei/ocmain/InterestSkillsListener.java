/*
 * Opens the skills-setting screen from the interest-setting screen with a slide-in-from-right
 * transition; unlike the skip and back listeners it does not finish the current activity, so back
 * returns here.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import selnotia.zhuanlingqian.R;

class InterestSkillsListener implements View.OnClickListener {
    final SettingPersonalInterestActivity activity;

    InterestSkillsListener(SettingPersonalInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, SettingPersonalSkillsActivity.class);
        this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        this.activity.startActivity(intent);
    }
}
