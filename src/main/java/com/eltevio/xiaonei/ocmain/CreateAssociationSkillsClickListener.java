/*
 * Opens the skills setting screen from the recruitment screen with from_create_association set to
 * true, slides it in from the right, and finishes the recruitment screen so it is removed from the
 * back stack.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import selnotia.zhuanlingqian.R;

class CreateAssociationSkillsClickListener implements View.OnClickListener {
    final RecruitmentActivity activity;

    CreateAssociationSkillsClickListener(RecruitmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SettingShequnSkillsActivity.class);
        intent.putExtra("from_create_association", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        activity.finish();
    }
}
