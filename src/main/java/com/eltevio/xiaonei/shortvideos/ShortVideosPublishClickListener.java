/*
 * Publish button handler: without a stored account it shows the register dialog, and otherwise it
 * asks the activity to check whether publishing is allowed.
 */
package com.eltevio.xiaonei.shortvideos;

import android.text.TextUtils;
import android.view.View;

import com.eltevio.dgc.util.UserHelper;

class ShortVideosPublishClickListener implements View.OnClickListener {

    final ShortVideosActivity activity;

    ShortVideosPublishClickListener(ShortVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty counts both null and an empty account as not registered.
        if (TextUtils.isEmpty(UserHelper.AppConfig.getInstance().getAccount())) {
            activity.showRegisterDialog();
        } else {
            activity.checkPublishAllowed();
        }
    }

}
