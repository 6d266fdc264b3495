/*
 * Handles the response to the join setting request. Success shows the server message, stores
 * community type "2" or "4" from the activity's openEnabled flag, logs it and posts
 * AssociationEvent "join_fun"; failure only shows the message. Both terminal events close the
 * dialog, but only onCompleted finishes the activity, so an error leaves the screen open.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.event.AssociationEvent;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.log.Logger;

import org.greenrobot.eventbus.EventBus;

class JoinFunSubscriber extends ApiSubscriber {
    final SettingJoinFunActivity activity;
    final LoadingDialog dialog;

    JoinFunSubscriber(SettingJoinFunActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.dialog = loadingDialog;
    }

    @Override
    public void onNext(Object object) {
        handleJoinResult((ResultApi) object);
    }

    @Override
    protected void onError(ApiException apiException) {
        this.dialog.close();
        this.activity.showToast(apiException.getErrorMessage());
    }

    @Override
    public void onCompleted() {
        this.dialog.close();
        this.activity.finish();
    }

    public void handleJoinResult(ResultApi resultApi) {
        if (resultApi.isRet()) {
            this.activity.showToast(resultApi.msg);
            // openEnabled is read when the response arrives, so it reflects the toggles at that
            // moment, not at the time of the request.
            AppConfig.getInstance().setCommunityType(this.activity.openEnabled ? "2" : "4");
            Logger.log("社群类型：" + AppConfig.getInstance().getCommunityType());
            EventBus.getDefault().post(new AssociationEvent("join_fun"));
            return;
        }
        this.activity.showToast(resultApi.msg);
    }
}
