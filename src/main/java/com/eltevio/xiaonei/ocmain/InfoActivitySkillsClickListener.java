/*
 * Opens the skills setting screen from the recruitment screen with from_info_activity set to true,
 * plays the right-to-left slide, and finishes the recruitment screen so it leaves the back stack.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import selnotia.zhuanlingqian.R;

class InfoActivitySkillsClickListener implements View.OnClickListener {
    final RecruitmentActivity activity;

    InfoActivitySkillsClickListener(RecruitmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SettingShequnSkillsActivity.class);
        intent.putExtra("from_info_activity", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        activity.finish();
    }
}
