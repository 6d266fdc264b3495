/*
 * Links an item view to the download service. On connect, it stores the binder in the item view
 * and registers the view's download callback with the service, so progress reports reach the view.
 * On disconnect, it clears the binder.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.eltevio.xiaonei.service.DownloadFileService;
import com.waychel.tools.log.Logger;

class CheckServiceConnection implements ServiceConnection {

    final CheckRewardTaskItemView itemView;

    CheckServiceConnection(CheckRewardTaskItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.debug("onServiceConnected =====");
        itemView.downloadHandler = (DownloadFileService.DownloadBinder) service;
        itemView.downloadHandler.getService().setCallback(itemView.downloadCallback);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.debug("onServiceDisconnected =====");
        itemView.downloadHandler = null;
    }
}
