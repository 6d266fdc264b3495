/*
 * Connects the upload service to the description screen. On connection the binder is cast to
 * UploadBinder and stored as uploadCallback, and on disconnection the field is cleared.
 * FileUploadAction checks this field before starting an upload.
 */
package com.eltevio.xiaonei.explore.version;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.eltevio.xiaonei.service.UploadFriendlyFileService;

class UploadServiceConnection implements ServiceConnection {

    final ExplorePublishCommodityDescActivity activity;

    UploadServiceConnection(ExplorePublishCommodityDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.uploadCallback = (UploadFriendlyFileService.UploadBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.uploadCallback = null;
    }
}
