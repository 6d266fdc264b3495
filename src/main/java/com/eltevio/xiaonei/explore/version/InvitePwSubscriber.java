/*
 * Handles the invite-code response for the activity reached through the ShequnDetailSubscriber
 * owner. The loading dialog is hidden on success, failure and error. A successful result fills the
 * name and code texts and fetches the QR image on a new thread, while a failed one shows the
 * server message.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.InvitePWApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;

class InvitePwSubscriber extends ApiSubscriber {
    final ShequnDetailSubscriber owner;

    InvitePwSubscriber(ShequnDetailSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object object) {
        handleInvitePw((InvitePWApi) object);
    }

    @Override
    protected void onError(ApiException e) {
        this.owner.activity.loadingDialog.hideLoading();
    }

    @Override
    public void onCompleted() {
    }

    public void handleInvitePw(InvitePWApi invitePWApi) {
        this.owner.activity.loadingDialog.hideLoading();
        if (invitePWApi.isRet()) {
            this.owner.activity.shareInviteNameText.setText(AppConfig.getInstance().getUserName() + "的邀请码");
            this.owner.activity.shareInviteCodeText.setText(invitePWApi.invite_pw);
            // The download runs off the main thread, and InvitePwQrLoader posts the bitmap back
            // with runOnUiThread.
            new Thread(new InvitePwQrLoader(this, invitePWApi)).start();
            return;
        }
        this.owner.activity.showTip(invitePWApi.msg);
    }
}
