/*
 * Connects RewardTasksDetailsActivity to the download service. On connect it stores the binder as
 * the activity's downloadManager and registers the activity's downloadCallback with the service;
 * on disconnect it clears the reference.
 */
package com.eltevio.xiaonei.reward.task;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.eltevio.xiaonei.service.DownloadFileService;
import com.waychel.tools.log.Logger;

class TaskDetailsServiceConnection implements ServiceConnection {
    final RewardTasksDetailsActivity activity;

    TaskDetailsServiceConnection(RewardTasksDetailsActivity activity) {
        this.activity = activity;
    }

    @Override public void onServiceConnected(ComponentName className, IBinder binder) {
        Logger.debug("onServiceConnected =====");
        // The service must return a DownloadFileService.DownloadBinder, or this cast throws.
        activity.downloadManager = (DownloadFileService.DownloadBinder) binder;
        // Without this registration, progress reports from the service would not reach the screen.
        activity.downloadManager.getService().setCallback(activity.downloadCallback);
    }

    @Override public void onServiceDisconnected(ComponentName arg0) {
        Logger.debug("onServiceDisconnected =====");
        // After this, downloadManager is null until the next connect.
        activity.downloadManager = null;
    }
}
