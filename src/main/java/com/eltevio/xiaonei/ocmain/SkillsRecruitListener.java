/*
 * Opens the recruitment screen from the skills screen with an extra telling where it came from,
 * sliding in from the right. The skills screen stays open when reached during group creation and
 * is finished in the other two cases.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import selnotia.zhuanlingqian.R;

class SkillsRecruitListener implements View.OnClickListener {
    final SettingShequnSkillsActivity activity;

    SkillsRecruitListener(SettingShequnSkillsActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RecruitmentActivity.class);
        // fromCreate is checked before fromInfo. If both are set, only from_create_association is
        // sent and the skills screen stays open.
        if (activity.fromCreate) {
            intent.putExtra("from_create_association", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (activity.fromInfo) {
            intent.putExtra("from_info_activity", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            activity.finish();
        } else {
            intent.putExtra("from_create_association", false);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            activity.finish();
        }
    }
}
