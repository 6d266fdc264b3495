/*
 * Handles the user lookup behind an invite code for BeforeJoinRecommendAssociationActivity. On
 * success, it labels the invite name view with the returned user name followed by 的邀请码 ('s invite
 * code). It then calls joinByInviteCode with the activity's shequnAppKind and the returned uid. On
 * failure, it shows the message.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.ManageApi;

import rx.Subscriber;

class InviteCodeSubscriber extends Subscriber {
    final BeforeJoinRecommendAssociationActivity activity;

    InviteCodeSubscriber(BeforeJoinRecommendAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        handleManageApi((ManageApi) result);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showMessage(e.getMessage());
    }

    public void handleManageApi(ManageApi manageApi) {
        if (!manageApi.isRet()) {
            activity.showMessage(manageApi.msg);
        } else {
            activity.inviteNameView.setText(manageApi.getUser_name() + "的邀请码");
            activity.joinByInviteCode(activity.shequnAppKind, manageApi.getUid());
        }
    }
}
