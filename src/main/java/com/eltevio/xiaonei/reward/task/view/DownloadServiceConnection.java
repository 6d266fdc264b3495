/*
 * Keeps the item view's download binder in step with the service binding. On connect it stores the
 * binder and registers the view's downloadCallback with the service; on disconnect it clears the
 * binder, so download clicks stop starting downloads.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.eltevio.xiaonei.service.DownloadFileService;
import com.waychel.tools.log.Logger;

class DownloadServiceConnection implements ServiceConnection {
    final RewardTaskItemView view;
    DownloadServiceConnection(RewardTaskItemView view) {
        this.view = view;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.debug("onServiceConnected =====");
        view.serviceBinder = (DownloadFileService.DownloadBinder) service;
        view.serviceBinder.getService().setCallback(view.downloadCallback);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.debug("onServiceDisconnected =====");
        view.serviceBinder = null;
    }
}
