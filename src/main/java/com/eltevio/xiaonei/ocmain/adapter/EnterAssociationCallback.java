/*
 * Handles the response to an enter-association request made with a CreatedAssociationAdapter host
 * and its loading dialog. On success it writes the returned app kind, name, uid, session id and
 * logo into UserHelper.AppConfig. It then opens the explore screen for shequn type "8" or the main
 * screen otherwise. A failed result or an API error shows its message in the dialog, and
 * completion dismisses the dialog.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.content.Intent;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.MainActivity;
import com.eltevio.dgc.entity.api.OCCEnterAssociationApi;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.explore.version.ExploreVersionMainActivity;
import com.waychel.tools.log.Logger;

/**
 * Stores the entered association and opens its home screen.
 */
class EnterAssociationCallback extends ApiSubscriber {

    final CreatedAssociationAdapter host;
    final LoadingDialog loadingDialog;

    EnterAssociationCallback(CreatedAssociationAdapter host, LoadingDialog loadingDialog) {
        this.host = host;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onNext(Object api) {
        // The response is cast to OCCEnterAssociationApi; any other type would throw
        // ClassCastException.
        handleResponse((OCCEnterAssociationApi) api);
    }

    @Override
    protected void onError(ApiException e) {
        loadingDialog.showFailure(e.getErrorMessage());
    }

    @Override
    public void onCompleted() {
        loadingDialog.dismissLoading();
    }

    public void handleResponse(OCCEnterAssociationApi api) {
        if (!api.isRet()) {
            loadingDialog.showFailure(api.getMsg());
        } else {
            Logger.debug(api.toString());
            // The session values are written before the next screen is started, so they are in
            // place when it opens.
            UserHelper.AppConfig.getInstance().setAppKind(api.getApp_kind());
            UserHelper.AppConfig.getInstance().putBoolean("need_change", true);
            // The stored name is the part of the app kind after its first underscore: "abc_club"
            // gives "club". With no underscore, indexOf returns -1, so the whole app kind is kept.
            UserHelper.AppConfig.getInstance().putString("app_name", api.getApp_kind().substring(api.getApp_kind().indexOf("_") + 1));
            UserHelper.AppConfig.getInstance().putString("app_kind", api.getApp_kind());
            UserHelper.AppConfig.getInstance().setUid((api.getUid()));
            UserHelper.AppConfig.getInstance().setSessionId((api.getS_id()));
            UserHelper.AppConfig.getInstance().putString("app_icon", api.getApp_logo());
            // Type "8" is compared as a string, so a null type goes to the main screen.
            if ("8".equals(api.getShequn_type())) {
                Intent intent = new Intent(host.context, ExploreVersionMainActivity.class);
                host.context.startActivity(intent);
            } else {
                Intent intent = new Intent(host.context, MainActivity.class);
                host.context.startActivity(intent);
            }
            Logger.debug("主页" + UserHelper.AppConfig.getInstance().getAppKind());
        }
    }

}
