/*
 * Rx action that starts the upload of one accessory file through the activity's upload binder.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.db.bean.AccessoryFile;
import com.waychel.tools.log.Logger;

import rx.functions.Action0;

class FileUploadAction implements Action0 {

    final ExplorePublishCommodityDescActivity activity;
    final AccessoryFile file;

    FileUploadAction(ExplorePublishCommodityDescActivity activity, AccessoryFile file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void call() {
        // uploadCallback stays null until the service connection binds, and again after it drops,
        // so the file is then skipped with no error.
        if (activity.uploadCallback != null) {
            Logger.log("上传文件" + file.getPath());
            activity.uploadCallback.startUpload(file.getPath());
        }
    }
}
