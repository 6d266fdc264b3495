/*
 * TimerTask that calls loadRecommendPosts on each run. It runs on the Timer's own background
 * thread, not on the UI thread.
 */
package com.eltevio.xiaonei.ocmain;

import com.waychel.tools.log.Logger;

import java.util.TimerTask;

class RefreshNewsTask extends TimerTask {
    final BeforeJoinRecommendAssociationActivity activity;

    RefreshNewsTask(BeforeJoinRecommendAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.log("mTimer_fastNews--更新快报数据");
        activity.loadRecommendPosts();
    }
}
