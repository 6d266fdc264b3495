/*
 * Opens the recruitment screen and marks whether the viewer is the owner. The owner gets
 * from_info_activity true; other members get false together with boss_status 1. If the login
 * result has not arrived yet, the screen opens with no extras at all.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

/**
 * 招聘
 */
class RecruitmentClickListener implements View.OnClickListener {

    final CreateAssociationSuccessfulActivity activity;

    RecruitmentClickListener(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RecruitmentActivity.class);
        if (activity.loginAutoApi != null) {
            if (activity.loginAutoApi.is_boss) {
                intent.putExtra("from_info_activity", true);
            } else {
                intent.putExtra("from_info_activity", false);
                intent.putExtra("boss_status", 1);
            }
        }
        activity.startActivity(intent);
    }
}
