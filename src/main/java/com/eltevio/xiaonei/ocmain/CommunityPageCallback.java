/*
 * Handles the community page reply. It keeps the reply on the detail activity, builds the logo
 * URL, loads the logo and QR code images, and fills the name, ID, member, content, description and
 * join-mode text views. The loading dialog is hidden on both completion and error. The stored
 * reply is read later by QrClickListener and ResultSubscriber.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.entity.event.ChangeInnerAssociationEvent;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 基本信息
 */
class CommunityPageCallback extends ApiSubscriber {

    final CreateAssociationSuccessfulActivity activity;

    /**
     * This class only hides the dialog and never shows it.
     */
    final LoadingDialog loadingDialog;

    CommunityPageCallback(CreateAssociationSuccessfulActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onNext(Object o) {
        CommunityPageApi communityPageApi = (CommunityPageApi) o;
        handleCommunityPage(communityPageApi);
    }

    @Override
    protected void onError(ApiException exception) {
        loadingDialog.hideLoading();
        activity.showToast(exception.getErrorMessage());
    }

    @Override
    public void onCompleted() {
        loadingDialog.hideLoading();
    }

    public void handleCommunityPage(CommunityPageApi communityPageApi) {
        // No message is shown for a reply whose ret is false; only the dialog closes, in
        // onCompleted.
        if (communityPageApi.isRet()) {
            Logger.debug(communityPageApi.toString());
            // Saved on the activity so QrClickListener can pass it on and ResultSubscriber can
            // reread its description.
            activity.communityPageApi = communityPageApi;
            activity.joinStatus = activity.communityPageApi.getShequn_type();
            // The logo ID becomes a full image URL from the comm_cut_img_url resource plus the app
            // kind, session, device, location, screen and network values held in AppConfig, so
            // those must be set before this reply arrives.
            String urlHead = ImageUrlBuilder.build(activity, R.string.comm_cut_img_url, communityPageApi.getApp_logo(),
                    AppConfig.getInstance().getAppKind(),
                    AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(),
                    AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getAppVersion(),
                    AppConfig.getInstance().getChannel() , AppConfig.getInstance().getLatitude(),
                    AppConfig.getInstance().getLongitude(), AppConfig.getInstance().getScreenWidth(),
                    AppConfig.getInstance().getNetworkType(), AppConfig.getInstance().getScreenHeight(),
                    Constants.XQ_INNER_VER, "vendor_sampleapp");
            if (!"sampleapp".equals("open") && !"sampleapp".equals("partnerapp")) {
                // The logo is persisted under app_icon, and a refresh event is broadcast so
                // subscribers can pick it up.
                AppConfig.getInstance().putString("app_icon", communityPageApi.getApp_logo());
                EventBus.getDefault().post(new ChangeInnerAssociationEvent("refresh"));
            }

            ImageLoader.load(activity, urlHead, activity.iconView);
            ImageLoader.load(activity, communityPageApi.getQrcode_url(), activity.qrCodeView);
            // The name is written to AppConfig as well as to the view.
            AppConfig.getInstance().setAppName(communityPageApi.getApp_name());
            activity.nameText.setText(communityPageApi.getApp_name());

            activity.idText.setText("ID：" + communityPageApi.getShequn_id());

            activity.memberText.setText("成员：" + communityPageApi.getUser_cnt());
            activity.channelText.setText("内容：" + communityPageApi.getKind_cnt());
            activity.infoText.setText(communityPageApi.getApp_desc());
            // Shequn type "4" means joining by invitation code; every other value, null included,
            // is shown as open joining.
            activity.funText.setText("4".equals(communityPageApi.getShequn_type()) ? "邀请码加群" : "开放加群");
            activity.member1Text.setText(communityPageApi.getUser_cnt() + "人");


        }

    }
}
