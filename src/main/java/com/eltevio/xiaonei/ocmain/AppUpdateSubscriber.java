/*
 * Receives app info from an API stream, stores the admin uid, and when the reported version is
 * above the fixed constant 106 also stores the version and update text and shows an UpdateDialog
 * on the given activity. Failures show their message on the activity, and completion does nothing.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.AppInfoData;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.UpdateDialog;

/**
 * Keeps the app's administrator, whom the feedback row chats with, and offers an update dialog
 * when the server version is newer.
 */
class AppUpdateSubscriber extends ApiSubscriber {
    final OCMainActivity activity;

    AppUpdateSubscriber(OCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object data) {
        // The cast assumes the stream emits AppInfoData.
        handleAppInfo((AppInfoData) data);
    }

    @Override
    protected void onError(ApiException throwable) {
        activity.showMessage(throwable.getErrorMsg());
    }

    @Override
    public void onCompleted() {

    }

    public void handleAppInfo(AppInfoData appinfoData) {
        // A false ret flag leaves every stored value and the screen untouched.
        if (!appinfoData.isRet()) {
            return;
        }
        AppConfig.getInstance().putString("admin_uid", appinfoData.getAdmin_uid());

        // For example, ver 107 stores the update values and shows the dialog, while 106 or lower
        // only stores the admin uid.
        if (appinfoData.getVer() > 106) {
            // 有新版本
            AppConfig.getInstance().putString("last_version", String.valueOf(appinfoData.getVer()));
            AppConfig.getInstance().putString("update_info", appinfoData.getUpdate_info());
            UpdateDialog updateDialog = new UpdateDialog(activity);
            updateDialog.show();
            updateDialog.setUpdateInfo(appinfoData.getVer(), appinfoData.getUpdate_info());
        }

    }
}
