/*
 * Receives the shequn detail response and fills the activity's share card views with it. On
 * success it builds a logo URL, starts a thread to download the logo, and fills in the name,
 * description, counts and creator line. It then styles the name and tag by shequn type and
 * requests the invite password, passing this subscriber to InvitePwSubscriber. On failure it only
 * toasts the server message, and onCompleted does nothing.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.RecommendShequnMoreInfoApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.waychel.tools.log.Logger;
import selnotia.util.TimeUtils;

import selnotia.zhuanlingqian.R;

import java.text.DecimalFormat;

import rx.Subscriber;

class ShequnDetailSubscriber extends Subscriber {

    final ExploreCommodityDetailsActivity activity;

    ShequnDetailSubscriber(ExploreCommodityDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged and toasted, so the share views keep whatever they showed before.
        Logger.debug(e.getMessage());
        activity.showToast(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        bindShequnDetails((RecommendShequnMoreInfoApi) o);
    }

    public void bindShequnDetails(RecommendShequnMoreInfoApi recommendShequnMoreInfoApi){
        if (recommendShequnMoreInfoApi.isRet()) {
            Logger.debug(recommendShequnMoreInfoApi.toString());
            // The logo URL combines the app logo with the current user's AppConfig session,
            // location and device values, which are read fresh on each call.
            String logoUrl = ImageUrlBuilder.build(MainApplication.getInstance(),
                    R.string.comm_cut_img_url, recommendShequnMoreInfoApi.getApp_logo(), 2000, 200, false,
                    AppConfig.getInstance().getCityId(), AppConfig.getInstance().getCountryId(),
                    AppConfig.getInstance().getProvinceId(), AppConfig.getInstance().getSessionId(),
                    AppConfig.getInstance().getUid(), AppConfig.getInstance().getGroupId(),
                    AppConfig.getInstance().getChannelId(), AppConfig.getInstance().getLevel(),
                    AppConfig.getInstance().getPhoneNumber(), AppConfig.getInstance().getNickName(),
                    AppConfig.getInstance().getDeviceId(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");

            // The download runs off the main thread. LogoLoadRunnable posts the bitmap back to
            // shareHeaderIcon on the UI thread, possibly after the text below has already been
            // set.
            new Thread(new LogoLoadRunnable(this, logoUrl)).start();

            activity.shareInviteText.setText("打开群老大APP推荐页，搜索邀请码\n加入【" + recommendShequnMoreInfoApi.getApp_name() + "】社群，可领取最高100元红包及10创世币奖励！");
            activity.shareNameText.setText(recommendShequnMoreInfoApi.getApp_name());
            activity.shareInfoText.setText(recommendShequnMoreInfoApi.getApp_desc());
            activity.shareMemberText.setText(recommendShequnMoreInfoApi.getApp_user_num());
            activity.shareVipText.setText(recommendShequnMoreInfoApi.getVip_count());
            // Totals under 10000 are shown as received. Larger ones are divided by 10000 and
            // formatted to one decimal with 万 appended, so "12345" becomes "1.2万".
            if (Float.parseFloat(recommendShequnMoreInfoApi.getTotalCount()) < 10000) {
                activity.shareLiushuiText.setText(recommendShequnMoreInfoApi.getTotalCount());
            } else {
                DecimalFormat df = new DecimalFormat("0.0");
                activity.shareLiushuiText.setText(df.format(Float.parseFloat(recommendShequnMoreInfoApi.getTotalCount()) / 10000) + "万");
            }
            activity.shareContentText.setText(recommendShequnMoreInfoApi.getContent_count());
            // The creator line is the boss name, then 创建于, then the registration time divided by
            // 1000 as formatted by TimeUtils.
            activity.shareCreateTimeText.setText(recommendShequnMoreInfoApi.getBoss_name() + " " + "创建于" + TimeUtils.format(recommendShequnMoreInfoApi.getRegist_time() / 1000));

            // Type 6 is the only branch that shows the membership price row, colors the name red
            // and uses the gold tag.
            if (6 == recommendShequnMoreInfoApi.getShequn_type()) {
                activity.shareNameText.setTextColor(activity.getResources().getColor(R.color.red_E83535));
                activity.shequnTagImage.setVisibility(View.VISIBLE);
                activity.shequnTagImage.setImageResource(R.drawable.vip_shequn_tag_gold);
                activity.joinRecommendMemberLayout.setVisibility(View.VISIBLE);
                String viptime = null;
                // The viptime codes "1", "2" and "3" append per-year, per-month and per-week
                // suffixes to the vipmoney price.
                switch (recommendShequnMoreInfoApi.getViptime()) {
                    case "1":
                        viptime = "/年";
                        break;
                    case "2":
                        viptime = "/月";
                        break;
                    case "3":
                        viptime = "/周";
                        break;
                }
                activity.joinRecommendPriceText.setText(recommendShequnMoreInfoApi.getVipmoney() + "元" + viptime);
            } else if (4 == recommendShequnMoreInfoApi.getShequn_type()) {
                activity.joinRecommendMemberLayout.setVisibility(View.GONE);
                activity.shareNameText.setTextColor(activity.getResources().getColor(R.color.normal_black_1A1A1A));
                activity.shequnTagImage.setVisibility(View.VISIBLE);
                activity.shequnTagImage.setImageResource(R.drawable.private_shequn_tag);
            } else if (2 == recommendShequnMoreInfoApi.getShequn_type()) {
                activity.joinRecommendMemberLayout.setVisibility(View.GONE);
                activity.shareNameText.setTextColor(activity.getResources().getColor(R.color.normal_black_1A1A1A));
                activity.shequnTagImage.setVisibility(View.VISIBLE);
                activity.shequnTagImage.setImageResource(R.drawable.public_shequn_tag);
            }else if (8 == recommendShequnMoreInfoApi.getShequn_type()) {
                activity.joinRecommendMemberLayout.setVisibility(View.GONE);
                activity.shareNameText.setTextColor(activity.getResources().getColor(R.color.normal_black_1A1A1A));
                activity.shequnTagImage.setVisibility(View.VISIBLE);
                activity.shequnTagImage.setImageResource(R.drawable.service_shequn_tag);
            }else{
                activity.joinRecommendMemberLayout.setVisibility(View.GONE);
                activity.shequnTagImage.setVisibility(View.GONE);
            }


            // The invite password is requested only after a successful bind, using the user's app
            // kind and uid, and its result is handled by InvitePwSubscriber.
            ApiClient.getApiService()
                    .getInvitePassword(AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid())
                    .compose(RxSchedulers.applySchedulers()).subscribe(new InvitePwSubscriber(this));


        } else {
            // On a failed result no view changes and no invite request is made.
            activity.showToast(recommendShequnMoreInfoApi.msg);
        }
    }
}
