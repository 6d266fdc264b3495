/*
 * Handles the reply to a renewed status check from VipAreaActivity. When the server confirms vip
 * status 1, it stores that status in AppConfig and posts a refresh event with code 4. Any other
 * reply, or a failed call, only shows a toast.
 */
package com.eltevio.xiaonei.activity;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.DynamicMsgApi;
import com.eltevio.dgc.entity.event.GeneralRefreshEvent;
import com.eltevio.dgc.util.config.AppConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's status asked again from the members' area: a member now may publish, else the
 * server's message is shown.
 */
class UserStatusSubscriber extends ApiSubscriber<DynamicMsgApi> {
    final VipAreaActivity activity;

    UserStatusSubscriber(VipAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(DynamicMsgApi api) {
        // Both checks are needed: a successful reply whose vip_status is not 1 still ends in the
        // server's message.
        if (api.isRet() && api.getVip_status() == 1) {
            AppConfig.getInstance().setVipStatus(1);
            EventBus.getDefault().post(new GeneralRefreshEvent(4, null));
        } else {
            activity.showToast(api.getMsg());
        }
    }

    @Override
    protected void onError(ApiException e) {
        activity.showToast(e.getErrorMsg());
    }

    @Override
    public void onCompleted() {
    }
}
