/*
 * Receives the invite code response for BeforeJoinRecommendAssociationActivity. On success it
 * shows the code and an invite text naming the community, then downloads the QR code image on a
 * new thread through QrcodeDownloadRunnable. On failure it shows the server message. The loading
 * dialog is closed on both the error and the result path.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.InvitePWApi;

class BeforeJoinInvitePwSubscriber extends ApiSubscriber {
    final BeforeJoinRecommendAssociationActivity activity;

    BeforeJoinInvitePwSubscriber(BeforeJoinRecommendAssociationActivity activity) {
        this.activity = activity;
    }

    public void onNext(Object object) {
        InvitePWApi invitePWApi = (InvitePWApi) object;
        handleResult(invitePWApi);
    }

    protected void onError(ApiException apiException) {
        activity.loadingDialog.finishLoading();
    }

    public void onCompleted() {

    }

    public void handleResult(InvitePWApi response) {
        activity.loadingDialog.finishLoading();
        if (response.isRet()) {
            activity.inviteCodeView.setText(response.invite_pw);
            // Relies on shequnMoreInfoApi having been assigned by
            // RecommendShequnMoreSubscriber.handleResult before this response arrives.
            activity.inviteView.setText("打开群老大APP推荐页，搜索邀请码\n加入【" + activity.shequnMoreInfoApi.getApp_name() + "】社群，可领取最高100元红包及10创世币奖励！");
            // 下载二维码
            new Thread(new QrcodeDownloadRunnable(this,response)).start();
        } else {
            activity.showMessage(response.msg);
        }
    }
}
