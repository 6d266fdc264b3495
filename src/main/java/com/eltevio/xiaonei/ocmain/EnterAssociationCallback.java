/*
 * Handles the reply to entering a community. A successful reply switches the stored session and
 * community identity in AppConfig, then replaces the detail screen with the main screen. A false
 * ret is shown as a failure in the loading dialog, and a stream error as a toast.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.MainActivity;
import com.eltevio.dgc.entity.api.OCCEnterAssociationApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.log.Logger;

/**
 * 进入社群回调
 */
class EnterAssociationCallback extends ApiSubscriber {

    final CreateAssociationSuccessfulActivity activity;

    final LoadingDialog loadingDialog;

    EnterAssociationCallback(CreateAssociationSuccessfulActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onNext(Object object) {
        OCCEnterAssociationApi occEnterAssociationApi = (OCCEnterAssociationApi) object;
        handleEnterResult(occEnterAssociationApi);
    }

    @Override
    protected void onError(ApiException e) {
        activity.showToast(e.getErrorMessage());
        loadingDialog.hideLoading();
    }

    @Override
    public void onCompleted() {
        loadingDialog.hideLoading();
    }

    public void handleEnterResult(OCCEnterAssociationApi occEnterAssociationApi) {
        if (!occEnterAssociationApi.isRet()) {
            // On a false ret the detail screen stays open.
            loadingDialog.showFailure(occEnterAssociationApi.getMsg());
        } else {
            Logger.debug(occEnterAssociationApi.toString());
            AppConfig.getInstance().setAppKind(occEnterAssociationApi.getApp_kind());
            AppConfig.getInstance().putBoolean("need_change", true);
            // Same derivation as on creation: the name is the text after the first underscore of
            // app_kind, or the whole value when it has none.
            AppConfig.getInstance().putString("app_name", occEnterAssociationApi.getApp_kind()
                    .substring(occEnterAssociationApi.getApp_kind().indexOf("_") + 1));
            AppConfig.getInstance().putString("app_kind", occEnterAssociationApi.getApp_kind());
            AppConfig.getInstance().setUid(occEnterAssociationApi.getUid());
            AppConfig.getInstance().setSessionId(occEnterAssociationApi.getS_id());
            // Unlike the creation callback, this one also stores the logo under app_icon.
            AppConfig.getInstance().putString("app_icon", occEnterAssociationApi.getApp_logo());
            Intent intent = new Intent(activity.getContext(), MainActivity.class);
            activity.startActivity(intent);
            // The detail screen is finished right after the main screen is launched, so back does
            // not return to it; the debug line then reads the app kind just saved.
            activity.finish();
            Logger.debug("主页" + AppConfig.getInstance().getAppKind());
        }
    }
}
