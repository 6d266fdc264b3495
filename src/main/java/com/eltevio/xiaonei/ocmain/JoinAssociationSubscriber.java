/*
 * Handles the join-community response for AssociationInfoActivity. On success it switches the app
 * kind, uid and session id stored in AppConfig to the joined community and sets need_change. It
 * then opens MainActivity, posts a ChangeInnerAssociationEvent carrying "refresh" and finishes the
 * activity. Both an ApiException and a false ret are shown through the loading dialog, and
 * onCompleted closes that dialog.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.MainActivity;
import com.eltevio.dgc.entity.api.OCCEnterAssociationApi;
import com.eltevio.dgc.entity.event.ChangeInnerAssociationEvent;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.log.Logger;

import org.greenrobot.eventbus.EventBus;

class JoinAssociationSubscriber extends ApiSubscriber {
    final AssociationInfoActivity activity;
    final LoadingDialog loadingDialog;

    JoinAssociationSubscriber(AssociationInfoActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    public void onNext(Object object) {
        OCCEnterAssociationApi api = (OCCEnterAssociationApi) object;
        handleResult(api);
    }

    protected void onError(ApiException apiException) {
        loadingDialog.showError(apiException.getErrorMessage());
    }

    public void onCompleted() {
        loadingDialog.finishLoading();
    }

    public void handleResult(OCCEnterAssociationApi response) {
        if (!response.isRet()) {
            loadingDialog.showError(response.getMsg());
        } else {
            Logger.debug(response.toString());
            AppConfig.getInstance().setCurrentAppKind(response.getApp_kind());
            AppConfig.getInstance().putBoolean("need_change",true);
            // Stores the part of app_kind after the first underscore as the name, so "ab_cd_ef"
            // gives "cd_ef". Without an underscore indexOf returns -1, the start becomes 0, and
            // the whole value is kept.
            AppConfig.getInstance().putString("app_name",response.getApp_kind().substring(response.getApp_kind().indexOf("_") + 1));
            AppConfig.getInstance().putString("app_kind",response.getApp_kind());
            // The uid and session id are replaced together with the app kind. Later image URLs and
            // requests built from AppConfig then use the joined community's values.
            AppConfig.getInstance().setUid(response.getUid());
            AppConfig.getInstance().setSessionId(response.getS_id());
            AppConfig.getInstance().putString("app_icon",response.getApp_logo());
            // The event is posted after MainActivity is started and before this activity finishes.
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            EventBus.getDefault().post(new ChangeInnerAssociationEvent("refresh"));
            activity.finish();
            Logger.debug("主页"+AppConfig.getInstance().getAppKind());
        }
    }
}
