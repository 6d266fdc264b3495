/*
 * Fills the header of the personal info screen from the personal info API reply. A successful
 * reply sets the name and avatar, the last online time, a fans and income line, the introduction,
 * the real name area and the goods, dynamic and evaluate counts. The counts are written to both
 * the chooser texts and the tab texts. The name and image value are also kept on the activity. A
 * reply whose ret flag is false leaves the views unchanged, and the loading dialog closes on
 * completion.
 */
package com.eltevio.xiaonei.explore.version;

import android.text.TextUtils;
import android.view.View;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.ExplorePersonalInfoApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.TimeFormatter;
import com.eltevio.dgc.util.UserHelper;

import selnotia.zhuanlingqian.R;

import java.text.DecimalFormat;
import java.util.Locale;

class PersonalInfoSubscriber extends ApiSubscriber {

    final ExplorePersonalInfoActivity activity;

    PersonalInfoSubscriber(ExplorePersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.loadingDialog.dismissLoading();
    }

    @Override
    protected void onError(ApiException ex) {
        activity.loadingDialog.showError(ex.getErrorMsg());
    }

    @Override
    public void onNext(Object o) {
        showPersonalInfo((ExplorePersonalInfoApi) o);
    }

    public void showPersonalInfo(ExplorePersonalInfoApi explorePersonalInfoApi) {
        if (explorePersonalInfoApi.isRet()) {
            activity.headerName.setText(explorePersonalInfoApi.getPerson().getPerson_name());
            activity.userName = explorePersonalInfoApi.getPerson().getPerson_name();
            // friendTxId takes the person image value, not an id field, so it holds the same
            // string used to build the avatar URL.
            activity.friendTxId = explorePersonalInfoApi.getPerson().getPerson_img();
            // Builds a 200 by 200 avatar URL from the image value plus the current user's session
            // and device data from AppConfig.
            String url = ImageUrlBuilder.build(activity, R.string.comm_cut_img_url, explorePersonalInfoApi.getPerson().getPerson_img(), 200, 200, false,
                    UserHelper.AppConfig.getInstance().getUid(),
                    UserHelper.AppConfig.getInstance().getSessionId(),
                    UserHelper.AppConfig.getInstance().getAppKind(),
                    UserHelper.AppConfig.getInstance().getPhone(),
                    UserHelper.AppConfig.getInstance().getUserName(),
                    UserHelper.AppConfig.getInstance().getLatitude(),
                    UserHelper.AppConfig.getInstance().getLongitude(),
                    UserHelper.AppConfig.getInstance().getDeviceId(),
                    UserHelper.AppConfig.getInstance().getChannel(),
                    UserHelper.AppConfig.getInstance().getAppVersion(),
                    UserHelper.AppConfig.getInstance().getLoginType(),
                    Constants.XQ_INNER_VER,
                    "sample_app");
            ImageLoader.displayImage(activity, url, activity.headerIcon);
            // 显示最近在线时间
            String time = TimeFormatter.formatRelativeTime(explorePersonalInfoApi.getPerson().getOnline_time_i() * 1000l);
            // The online time is multiplied by 1000, so it is treated as seconds. A relative time
            // of "刚刚" is shown as "在线" instead.
            if (time.equals("刚刚")) {
                time = "在线";
            }
            activity.headerTime.setText(String.format(Locale.CHINESE, time));
            // "0.00" always prints two decimals, e.g. an income of 123456 divided by 10000 below
            // prints 12.35.
            DecimalFormat df = new DecimalFormat("0.00");
            // The income is parsed only when both fans and income are present. If either is null,
            // the fallback below prints 0 for the missing one.
            if (explorePersonalInfoApi.getPerson().getSurplus_money() != null && explorePersonalInfoApi.getPerson().getPerson_fans() != null) {
                // An income under 10000 is shown as the raw string in 元. From 10000 up it is shown
                // in units of 万, e.g. "25000" gives "2.50万".
                if (Float.parseFloat(explorePersonalInfoApi.getPerson().getSurplus_money()) < 10000) {
                    activity.headerFansMore.setText("(粉丝" + (explorePersonalInfoApi.getPerson().getPerson_fans() == null ? 0 : explorePersonalInfoApi.getPerson().getPerson_fans()) + "，收入"
                            + (explorePersonalInfoApi.getPerson().getSurplus_money() == null ? 0 : explorePersonalInfoApi.getPerson().getSurplus_money()) + "元)");
                } else {
                    //保留两个小数点
                    activity.headerFansMore.setText("(粉丝" + explorePersonalInfoApi.getPerson().getPerson_fans() + "，收入" + df.format(Float.parseFloat(explorePersonalInfoApi.getPerson().getSurplus_money()) / 10000) + "万)");
                }
            } else {
                // Reached when fans or income is null, e.g. 12 fans and no income give
                // "(粉丝12，收入0元)".
                activity.headerFansMore.setText("(粉丝" + (explorePersonalInfoApi.getPerson().getPerson_fans() == null ? 0 : explorePersonalInfoApi.getPerson().getPerson_fans()) + "，收入"
                        + (explorePersonalInfoApi.getPerson().getSurplus_money() == null ? 0 : explorePersonalInfoApi.getPerson().getSurplus_money()) + "元)");
            }

            // An empty or null description shows "简介：无" but leaves the view's visibility as it
            // was.
            if (!TextUtils.isEmpty(explorePersonalInfoApi.getPerson().getPerson_desc())) {
                activity.headerIntroduce.setVisibility(View.VISIBLE);
                activity.headerIntroduce.setText("简介：" + explorePersonalInfoApi.getPerson().getPerson_desc());
            } else {
                activity.headerIntroduce.setText("简介：无");
            }

            // The real name area is hidden only when the value is null, so an empty string still
            // shows it.
            if (explorePersonalInfoApi.getPerson().getPerson_real() != null) {
                activity.headerAvatarLayout.setVisibility(View.VISIBLE);
                activity.headerAvatarName.setText(explorePersonalInfoApi.getPerson().getPerson_real());
            } else {
                activity.headerAvatarLayout.setVisibility(View.GONE);
            }

            activity.chooseCommodityText.setText(explorePersonalInfoApi.getPerson().getGoods_num() + "条");
            activity.chooseDynamicText.setText(explorePersonalInfoApi.getPerson().getDymic_num() + "条");
            activity.chooseEvaluateText.setText(explorePersonalInfoApi.getPerson().getGoods_evaluate() + "条");

            activity.commodityTabText.setText(explorePersonalInfoApi.getPerson().getGoods_num() + "条");
            activity.dynamicTabText.setText(explorePersonalInfoApi.getPerson().getDymic_num() + "条");
            activity.evaluateTabText.setText(explorePersonalInfoApi.getPerson().getGoods_evaluate() + "条");

        }
    }
}
