/*
 * Takes the community page response from an API call and fills the recruitment screen's logo, QR
 * code and name. onNext casts each item to CommunityPageApi and passes it to showCommunityInfo. An
 * API error only shows its message as a toast, and completion does nothing.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

class CommunityPageSubscriber extends ApiSubscriber {
    final RecruitmentActivity activity;

    CommunityPageSubscriber(RecruitmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        showCommunityInfo((CommunityPageApi) o);
    }

    @Override
    protected void onError(ApiException e) {
        activity.showToast(e.getErrorMsg());
    }

    @Override
    public void onCompleted() {

    }

    public void showCommunityInfo(CommunityPageApi communityPageApi) {
        // When the response reports failure, nothing on screen changes and no message is shown.
        if (communityPageApi.isRet()) {
            Logger.debug(communityPageApi.toString());
            // The logo id is expanded into a full URL by ImageUrlBuilder with the current session
            // and device values from AppConfig, whereas the QR code URL below is used exactly as
            // returned.
            String logoUrl = ImageUrlBuilder.build(activity, R.string.comm_cut_img_url, communityPageApi.getApp_logo(), AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(),
                    AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getChannelId(), AppConfig.getInstance().getShequnId(), AppConfig.getInstance().getLongitude(),
                    AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getAppVersion(), AppConfig.getInstance().getPhoneModel(), AppConfig.getInstance().getOsVersion(),
                    Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
            ImageLoader.loadImage(activity, logoUrl, activity.activityIcon);
            ImageLoader.loadImage(activity, communityPageApi.getQrcode_url(), activity.qrcodeView);
            activity.nameText.setText(communityPageApi.getApp_name());
        }
    }
}
