/*
 * Handles the recruitment screen's main button. In preview mode, reached from creation or the info
 * screen, it publishes the recruitment with the current community id and background style.
 * Otherwise a bossStatus of 1 only shows an already-joined toast, and any other value opens the
 * join dialog for the loaded recruitment.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import com.eltevio.dgc.util.UserHelper.AppConfig;

class RecruitmentJoinClickListener implements View.OnClickListener {
    final RecruitmentActivity activity;

    RecruitmentJoinClickListener(RecruitmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.fromCreateAssociation || activity.fromInfoActivity) {
            //预览页面
            activity.publishRecruitment(AppConfig.getInstance().getShequnId(), activity.backgroundStyle);
        } else {
            if (1 == activity.bossStatus) {
                activity.showToast("你已在该社群。");
            } else {
                activity.showJoinDialog(activity.recruitment.getApp_kind(), activity.recruitment.getShequn_type(),
                        activity.recruitment.getApp_logo(), activity);
            }
        }
    }
}
