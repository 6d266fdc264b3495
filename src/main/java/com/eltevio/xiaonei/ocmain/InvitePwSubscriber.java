/*
 * Handles the invite code response for the recruitment screen. On success it stores the code in
 * the activity and shows it after the "my invite code" label; an API error becomes a toast.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.InvitePWApi;

class InvitePwSubscriber extends ApiSubscriber {
    final RecruitmentActivity activity;

    InvitePwSubscriber(RecruitmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        showInvitePw((InvitePWApi) o);
    }

    @Override
    protected void onError(ApiException e) {
        activity.showToast(e.getErrorMsg());
    }

    @Override
    public void onCompleted() {

    }

    public void showInvitePw(InvitePWApi invitePWApi) {
        if (invitePWApi.isRet()) {
            // Stored on the activity so the join dialog can prefill its invite input with this
            // code.
            activity.invitePassword = invitePWApi.invite_pw;
            activity.inviteText.setText("我的邀请码 " + invitePWApi.invite_pw);
        }
    }
}
