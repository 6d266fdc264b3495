/*
 * Handles the response to entering an association from the recruitment screen. A successful
 * response switches the stored session to that association by writing its kind, user id, session
 * id, logo and community type into AppConfig, then opens the home screen that matches the type. A
 * failure, whether a false response flag or an API error, is shown in the loading dialog, and
 * completion dismisses that dialog.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.MainActivity;
import com.eltevio.dgc.entity.api.OCCEnterAssociationApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.explore.version.ExploreVersionMainActivity;
import com.waychel.tools.log.Logger;

class RecruitmentEnterAssociationSubscriber extends ApiSubscriber {
    final RecruitmentActivity activity;
    final LoadingDialog loadingDialog;

    RecruitmentEnterAssociationSubscriber(RecruitmentActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onNext(Object o) {
        handleEnterAssociation((OCCEnterAssociationApi) o);
    }

    @Override
    protected void onError(ApiException e) {
        loadingDialog.showError(e.getErrorMsg());
    }

    @Override
    public void onCompleted() {
        loadingDialog.dismissLoading();
    }

    public void handleEnterAssociation(OCCEnterAssociationApi occEnterAssociationApi) {
        if (!occEnterAssociationApi.isRet()) {
            loadingDialog.showError(occEnterAssociationApi.getMsg());
        } else {
            Logger.debug(occEnterAssociationApi.toString());
            AppConfig.getInstance().setAppKind(occEnterAssociationApi.getApp_kind());
            AppConfig.getInstance().putBoolean("need_change", true);
            // app_name is the part of app_kind after the first underscore, so "abc_def" gives
            // "def". With no underscore, indexOf returns -1 and the whole kind is kept.
            AppConfig.getInstance().putString("app_name", occEnterAssociationApi.getApp_kind().substring(occEnterAssociationApi.getApp_kind().indexOf("_") + 1));
            AppConfig.getInstance().putString("app_kind", occEnterAssociationApi.getApp_kind());
            AppConfig.getInstance().setUid(occEnterAssociationApi.getUid());
            AppConfig.getInstance().setSessionId(occEnterAssociationApi.getS_id());
            AppConfig.getInstance().putString("app_icon", occEnterAssociationApi.getApp_logo());
            AppConfig.getInstance().setShequnType(occEnterAssociationApi.getShequn_type());
            // 社群类型 "8" 进入发现版首页
            if ("8".equals(occEnterAssociationApi.getShequn_type())) {
                Intent intent = new Intent(activity.getContext(), ExploreVersionMainActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
            }

            Logger.debug("主页" + AppConfig.getInstance().getAppKind());
        }
    }
}
