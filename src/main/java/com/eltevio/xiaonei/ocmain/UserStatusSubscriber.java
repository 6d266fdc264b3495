package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.DynamicMsgApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import selnotia.zhuanlingqian.R;

/**
 * Fills the owner's recruitment card with the community's name, logo and QR code.
 */
class UserStatusSubscriber extends ApiSubscriber {
    final RecruitmentActivity activity;

    UserStatusSubscriber(RecruitmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        DynamicMsgApi api = (DynamicMsgApi) o;
        if (!api.isRet()) {
            activity.showToast(api.getMsg());
            return;
        }
        activity.nameText.setText(api.getApp_name());
        ImageLoader.display(activity, ImageUrlBuilder.build(activity, R.string.comm_cut_img_url, api.getApp_logo(),
                AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(),
                Constants.XQ_INNER_VER, "selnotia_zhuanlingqian"), activity.activityIcon);
        ImageLoader.display(activity, api.getQrcode_url(), activity.qrcodeView);
    }

    @Override
    protected void onError(ApiException e) {
        activity.showToast(e.getErrorMsg());
    }

    @Override
    public void onCompleted() {
    }
}
