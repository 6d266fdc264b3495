/*
 * Loads the user's icon on the recruitment screen from a LoginAutoApi response. On success the
 * returned image id is expanded by ImageUrlBuilder with the session and device values in AppConfig
 * and loaded into userIcon. A false response flag leaves the icon unchanged with no message, an
 * API error shows a toast, and completion does nothing.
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

class ShareImageUrlSubscriber extends ApiSubscriber {
    final RecruitmentActivity activity;

    ShareImageUrlSubscriber(RecruitmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        loadShareImage((LoginAutoApi) o);
    }

    @Override
    protected void onError(ApiException e) {
        activity.showToast(e.getErrorMsg());
    }

    @Override
    public void onCompleted() {

    }

    public void loadShareImage(LoginAutoApi loginAutoApi) {
        if (loginAutoApi.isRet()) {
            // CommunityPageSubscriber builds the community logo URL with the same builder and the
            // same trailing arguments; only the image id differs.
            String url = ImageUrlBuilder.build(activity, R.string.comm_cut_img_url, loginAutoApi.getImg_id(), AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(),
                    AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getChannelId(), AppConfig.getInstance().getShequnId(), AppConfig.getInstance().getLongitude(),
                    AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getAppVersion(), AppConfig.getInstance().getPhoneModel(), AppConfig.getInstance().getOsVersion(),
                    Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
            ImageLoader.loadImage(activity, url, activity.userIcon);
        }
    }
}
