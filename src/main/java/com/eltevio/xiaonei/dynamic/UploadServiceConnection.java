/*
 * Links the publish screen to the upload service. On connect it stores the service's UploadBinder
 * on the activity, and on disconnect it clears the binder, so code that uses uploadBinder must
 * handle null.
 */
package com.eltevio.xiaonei.dynamic;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.eltevio.xiaonei.service.UploadFriendlyFileService;

class UploadServiceConnection implements ServiceConnection {
    final PublishDynamicActivity2 activity;

    UploadServiceConnection(PublishDynamicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        activity.uploadBinder = (UploadFriendlyFileService.UploadBinder) iBinder;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        activity.uploadBinder = null;
    }
}
