/*
 * Opens community management for the owner only. It waits for the login result stored by
 * LoginAutoCallback and does nothing while that is null. Members whose is_boss flag is false get a
 * toast instead.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.CommunityManageActivity;

/**
 * 社群管理
 */
class ManageClickListener implements View.OnClickListener {

    final CreateAssociationSuccessfulActivity activity;

    ManageClickListener(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.loginAutoApi != null) {
            if (activity.loginAutoApi.is_boss) {
                Intent intent = new Intent(activity, CommunityManageActivity.class);
                activity.startActivity(intent);
            } else {
                activity.showToast("只有群老大才能进行该操作！");
            }
        }
    }
}
