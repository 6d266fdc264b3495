/*
 * Close button of the share screen. When built with shouldShare false, it first uploads the
 * recruitment for the current app kind and posts a "complete" KeyHolder on the default EventBus.
 * With true it only closes.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.xiaonei.ocmain.model.KeyHolder;

import org.greenrobot.eventbus.EventBus;

class ShareRecruitmentFinishListener implements View.OnClickListener {
    final ShareRecruitmentActivity activity;
    final boolean shouldShare;

    ShareRecruitmentFinishListener(ShareRecruitmentActivity shareRecruitmentActivity, boolean shouldShare) {
        activity = shareRecruitmentActivity;
        this.shouldShare = shouldShare;
    }

    @Override
    public void onClick(View view) {
        if (!shouldShare) {
            this.activity.uploadRecruitment(AppConfig.getInstance().getAppKind());
            // The event is posted before finish, while this activity still exists.
            EventBus.getDefault().post(new KeyHolder("complete"));
        }
        activity.finish();
    }
}
