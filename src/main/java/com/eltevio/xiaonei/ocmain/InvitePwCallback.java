/*
 * Fills the invitation code text on the detail activity once the invite code request succeeds. A
 * stream error becomes a toast, while a false ret is ignored and leaves the text as it was.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.InvitePWApi;

/**
 * 邀请码
 *
 */
class InvitePwCallback extends ApiSubscriber {

    final CreateAssociationSuccessfulActivity activity;

    InvitePwCallback(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        InvitePWApi invitePWApi = (InvitePWApi) o;
        handleInvitePw(invitePWApi);
    }

    @Override
    protected void onError(ApiException exception) {
        activity.showToast(exception.getErrorMessage());
    }

    @Override
    public void onCompleted() {

    }

    public void handleInvitePw(InvitePWApi invitePWApi) {
        if (invitePWApi.isRet()) {
            // The code is read straight from the public invite_pw field and shown after a fixed
            // label.
            activity.invitationText.setText("我的邀请码 " + invitePWApi.invite_pw);
        }
    }
}
