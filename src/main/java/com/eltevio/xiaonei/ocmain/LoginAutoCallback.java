/*
 * Handles the auto-login reply for the detail activity. It keeps the reply on the activity and
 * loads the user's avatar from an image URL built with the current AppConfig values. A false ret
 * is ignored and a stream error becomes a toast.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import selnotia.zhuanlingqian.R;

/**
 * 自动登录
 */
class LoginAutoCallback extends ApiSubscriber {

    final CreateAssociationSuccessfulActivity activity;

    LoginAutoCallback(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        LoginAutoApi loginAutoApi = (LoginAutoApi) o;
        handleLoginAuto(loginAutoApi);
    }

    @Override
    protected void onError(ApiException exception) {
        activity.showToast(exception.getErrorMessage());
    }

    @Override
    public void onCompleted() {

    }

    public void handleLoginAuto(LoginAutoApi loginAutoApi) {
        if (loginAutoApi.isRet()) {
            // The stored result drives permission checks: LabelClickListener and
            // ManageClickListener require its is_boss flag, and RecruitmentClickListener chooses
            // its extras from it.
            activity.loginAutoApi = loginAutoApi;
            // The URL is built from the image ID, the comm_cut_img_url resource and the session,
            // device, location, screen and network values in AppConfig, the same way as the
            // community logo.
            String urlHead = ImageUrlBuilder.build(activity, R.string.comm_cut_img_url, loginAutoApi.getImg_id(),
                    AppConfig.getInstance().getAppKind(),
                    AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(),
                    AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getAppVersion(),
                    AppConfig.getInstance().getChannel() ,  AppConfig.getInstance().getLatitude(),
                    AppConfig.getInstance().getLongitude(),
                    AppConfig.getInstance().getScreenWidth(), AppConfig.getInstance().getNetworkType(),
                    AppConfig.getInstance().getScreenHeight(), Constants.XQ_INNER_VER,
                    "vendor_sampleapp");
            ImageLoader.load(activity, urlHead, activity.avatarView);
        }
    }
}
