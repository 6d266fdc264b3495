/*
 * Shows one association's details on the description screen from the result of a details request.
 * onNext casts each item to the details response and passes it to showAssociation. On a failed
 * response, showAssociation toasts the server message. On success, it stores the response in the
 * activity and fills the logo, name, creator-and-time and description views. Stream errors are
 * logged and shown as a toast with the throwable's message.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.RecommendShequnMoreInfoApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;
import com.waychel.tools.log.Logger;
import selnotia.util.TimeUtils;

import selnotia.zhuanlingqian.R;
import rx.Subscriber;

class ExploreAssociationDescSubscriber extends Subscriber {
    final ExploreAssociationDescActivity activity;

    ExploreAssociationDescSubscriber(ExploreAssociationDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Logger.debug(e.getMessage());
        activity.showToast(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        // The cast throws ClassCastException if the stream emits any other type.
        RecommendShequnMoreInfoApi api = (RecommendShequnMoreInfoApi) o;
        showAssociation(api);
    }

    public void showAssociation(RecommendShequnMoreInfoApi api) {
        if (!api.isRet()) {
            activity.showToast(api.msg);
        } else {
            Logger.debug(api.toString());
            activity.associationInfo = api;
            // Builds a 200 by 200 logo URL from the cut-image template, the logo value and the
            // current AppConfig session and device values.
            String url = ImageUrlBuilder.build(activity.getContext(), R.string.comm_cut_img_url, api.getApp_logo(), 200, 200, false, AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getImgId(), AppConfig.getInstance().getChannelId(), AppConfig.getInstance().getAccountKey(), AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getLanguage(), AppConfig.getInstance().getVersionCode(), AppConfig.getInstance().getServerUrl(), AppConfig.getInstance().getPlatform(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
            ImageLoader.load(activity.getContext(), url, activity.iconView);
            activity.nameView.setText(api.getApp_name());
            // The registration time is divided by 1000 with integer division before TimeUtils
            // formats it, so 1500000000123 becomes 1500000000.
            activity.timeView.setText(api.getBoss_name() + " 创建于" + TimeUtils.formatTime(api.getRegist_time() / 1000L));
            activity.descView.setText(api.getApp_desc());
            // Puts the cursor after the last character of the description, which needs
            // getApp_desc() to be non-null or length() throws.
            activity.descView.setSelection(api.getApp_desc().length());
        }
    }
}
