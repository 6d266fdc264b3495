/*
 * Handles the publish response, closing the loading dialog first. On success the screen either
 * opens the community list, when launched with the from_plus_enter extra, or returns RESULT_OK; it
 * then posts refresh events for coins and coin tasks and finishes. A refused publish shows a VIP
 * dialog when need_vip is set and the server message otherwise. A stream error shows its message
 * in the loading dialog.
 */
package com.eltevio.xiaonei.dynamic;

import android.app.Activity;
import android.content.Intent;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PublishDynamicApi;
import com.eltevio.dgc.entity.event.OCCoinEvent;
import com.eltevio.dgc.entity.event.OCCoinTasksEvent;
import com.waychel.tools.log.Logger;

import org.greenrobot.eventbus.EventBus;

class PublishDynamicSubscriber extends ApiSubscriber {
    final PublishDynamicActivity2 activity;

    PublishDynamicSubscriber(PublishDynamicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleResult((PublishDynamicApi) o);
    }

    @Override
    protected void onError(ApiException exception) {
        activity.loadingDialog.showError(exception.getErrorMessage());
    }

    @Override
    public void onCompleted() {

    }

    public void handleResult(PublishDynamicApi publishDynamicApi) {
        activity.loadingDialog.dismiss();
        if (publishDynamicApi.isRet()) {
            if (activity.getIntent().getBooleanExtra("from_plus_enter", false)) {
                activity.startActivity(new Intent(activity, CommunityDynamicActivity.class));
            } else {
                activity.setResult(Activity.RESULT_OK);
            }
            Logger.log("publish dynamic==1");
            // Both events are posted on the default EventBus before finish, so other registered
            // subscribers can refresh while this screen closes.
            EventBus.getDefault().post(new OCCoinEvent("refresh"));
            EventBus.getDefault().post(new OCCoinTasksEvent("refresh"));
            Logger.log("publish dynamic==2");
            activity.finish();
        } else {
            if (publishDynamicApi.need_vip) {
                activity.showVipDialog();
            } else {
                activity.showToast(publishDynamicApi.msg);
            }
        }
    }
}
