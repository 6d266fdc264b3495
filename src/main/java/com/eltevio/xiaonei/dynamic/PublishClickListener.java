/*
 * Guards the publish action on the community screen. With an empty or missing user id it shows a
 * login prompt; otherwise it opens the publish screen.
 */
package com.eltevio.xiaonei.dynamic;

import android.text.TextUtils;
import android.view.View;

import com.eltevio.dgc.util.config.AppConfig;

class PublishClickListener implements View.OnClickListener {
    final CommunityDynamicActivity activity;

    PublishClickListener(CommunityDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No user id means the user has no account yet
        if (TextUtils.isEmpty(AppConfig.getInstance().getUserId())) {
            activity.showLoginPrompt();
        } else {
            activity.openPublish();
        }
    }
}
