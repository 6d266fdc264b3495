/*
 * Handles the reply to a community page request for the not-logged-in screen. A successful reply
 * fills the header views of NormalNoLoginActivity and stores the app logo id and app name in
 * AppConfig. An error shows a toast instead. The loading dialog passed in is dismissed in both
 * onCompleted and onError, so the caller shows it before subscribing. The subscriber writes
 * straight into the activity's view fields, so its callbacks must run on the main thread.
 */
package com.eltevio.xiaonei.ocmessage;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

class CommunityPageSubscriber extends ApiSubscriber {
    final LoadingDialog dialog;
    final NormalNoLoginActivity activity;

    CommunityPageSubscriber(NormalNoLoginActivity normalNoLoginActivity, LoadingDialog loadingDialog) {
        this.activity = normalNoLoginActivity;
        this.dialog = loadingDialog;
    }

    public void onCompleted() {
        this.dialog.dismiss();
    }

    /**
     * Casts the emitted value, so anything other than a CommunityPageApi raises ClassCastException
     * here.
     */
    public void onNext(Object t) {
        showCommunityInfo((CommunityPageApi) t);
    }

    public void showCommunityInfo(CommunityPageApi communityPageApi) {
        // A reply with isRet false changes nothing on screen; only the dialog closes, in
        // onCompleted.
        if (communityPageApi.isRet()) {
            Logger.debug(communityPageApi.toString());
            String imgUrl = ImageUrlBuilder.build(this.activity, R.string.comm_cut_img_url, communityPageApi.getApp_logo(), AppConfig.getInstance().getAppId(), AppConfig.getInstance().getAppKey(), AppConfig.getInstance().getChannel(), AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getClientVersion(), AppConfig.getInstance().getOsVersion(), AppConfig.getInstance().getPhoneModel(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getAccessToken(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
            // The raw logo id is kept under the "app_icon" key, not the URL built from it.
            AppConfig.getInstance().putString("app_icon", communityPageApi.getApp_logo());
            AppConfig.getInstance().setAppName(communityPageApi.getApp_name());
            ImageLoader.loadAvatar(this.activity, imgUrl, this.activity.avatarView);
            this.activity.nameView.setText(communityPageApi.getApp_name());
            // The count is appended to a fixed label, so a user_cnt of 12 shows as 成员：12.
            this.activity.memberCountView.setText("成员：" + communityPageApi.getUser_cnt());
            this.activity.topicCountView.setText("话题：" + communityPageApi.getKind_cnt());
            this.activity.introView.setText(communityPageApi.getApp_desc());
            this.activity.rightView.setText(communityPageApi.getApp_name() + "APP由群老大创建生成");
        }
    }

    protected void onError(ApiException apiException) {
        this.dialog.dismiss();
        this.activity.showToast(apiException.getErrorMessage());
    }
}
