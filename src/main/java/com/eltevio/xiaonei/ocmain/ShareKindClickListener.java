/*
 * Shares the current community's information by passing the app_kind value in AppConfig, which the
 * create and enter callbacks write, to the activity's sendNecessityInfo.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import com.eltevio.dgc.util.UserHelper.AppConfig;

/**
 * 发送当前社群信息
 */
class ShareKindClickListener implements View.OnClickListener {

    final CreateAssociationSuccessfulActivity activity;

    ShareKindClickListener(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendNecessityInfo(AppConfig.getInstance().getString("app_kind"));
    }
}
