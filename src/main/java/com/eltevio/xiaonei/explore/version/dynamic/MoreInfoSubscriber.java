/*
 * Fills the association fragment's header from the more-info response: logo, name, member count,
 * VIP count, traffic count, content count and a creator line. It also stores the response and its
 * description on the fragment, where DescClickListener reads the response. A response that reports
 * failure only toasts its message. A stream error logs, hides the loading dialog and toasts.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.RecommendShequnMoreInfoApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.waychel.tools.log.Logger;
import selnotia.util.TimeUtils;

import selnotia.zhuanlingqian.R;

import java.text.DecimalFormat;

import rx.Subscriber;

class MoreInfoSubscriber extends Subscriber {
    final ExploreAssociationFragment fragment;

    MoreInfoSubscriber(ExploreAssociationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        handleMoreInfo((RecommendShequnMoreInfoApi) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Logger.debug(e.getMessage());
        fragment.loadingDialog.hideLoading();
        fragment.showToast(e.getMessage());
    }

    public void handleMoreInfo(RecommendShequnMoreInfoApi api) {
        if (!api.isRet()) {
            fragment.showToast(api.msg);
        } else {
            Logger.debug(api.toString());
            fragment.recommendApi = api;
            fragment.title = api.getApp_desc();
            // The logo URL is built from a URL template resource, the logo value, 200 by 200, and
            // the app's config values such as ids, session, locale and network type.
            String logoUrl = ImageUrlBuilder.build(fragment.getAttachedContext(), R.string.comm_cut_img_url, api.getApp_logo(), 200, 200, false,
                    AppConfig.getInstance().getAppId(), AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getChannelId(),
                    AppConfig.getInstance().getUid(), AppConfig.getInstance().getCommunityId(), AppConfig.getInstance().getAppVersion(), AppConfig.getInstance().getPlatform(),
                    AppConfig.getInstance().getLocale(), AppConfig.getInstance().getNetworkType(), AppConfig.getInstance().getCarrier(), Constants.XQ_INNER_VER,
                    "selnotia_zhuanlingqian");
            ImageLoader.load(fragment.getAttachedContext(), logoUrl, fragment.icon);
            fragment.nameView.setText(api.getApp_name());
            fragment.memberView.setText(api.getApp_user_num());
            fragment.vipView.setText(api.getVip_count());
            // Counts under 10000 are shown as sent. Larger ones are divided by 10000 and shown
            // with one decimal and a 万 suffix, so 123456 shows 12.3万.
            if (Float.parseFloat(api.getTotalCount()) < 10000) {
                fragment.flowView.setText(api.getTotalCount());
            } else {
                DecimalFormat fnum = new DecimalFormat("0.0");
                fragment.flowView.setText(fnum.format(Float.parseFloat(api.getTotalCount()) / 10000) + "万");
            }
            fragment.contentView.setText(api.getContent_count());
            // The registration time is divided by 1000 before TimeUtils formats it, and the result
            // follows the boss name.
            fragment.timeView.setText(api.getBoss_name() + " 创建于" + TimeUtils.formatDate(api.getRegist_time() / 1000L));
        }
    }
}
