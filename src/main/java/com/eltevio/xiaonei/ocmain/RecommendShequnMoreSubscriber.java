/*
 * Handles the community detail response for BeforeJoinRecommendAssociationActivity and drives the
 * rest of the page load. On success it fills the header views and picks the tag icon, name colour
 * and member price row by community type. It then starts the post list request handled by
 * PostsCollectionSubscriber. Last, it either shows the user's invite name and calls
 * joinByInviteCode, or calls loadShequnStatus, depending on fromOther. The loading dialog stays
 * open on success until a later step closes it, and errors close it here.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.RecommendShequnMoreInfoApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.waychel.tools.log.Logger;

import selnotia.util.TimeUtils;
import selnotia.zhuanlingqian.R;

import java.text.DecimalFormat;

class RecommendShequnMoreSubscriber extends rx.Subscriber {
    final BeforeJoinRecommendAssociationActivity activity;

    RecommendShequnMoreSubscriber(BeforeJoinRecommendAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        RecommendShequnMoreInfoApi recommendShequnMoreInfoApi = (RecommendShequnMoreInfoApi) o;
        handleResult(recommendShequnMoreInfoApi);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable th) {
        Logger.debug(th.getMessage());
        activity.loadingDialog.finishLoading();
        activity.showMessage(th.getMessage());
    }

    public void handleResult(RecommendShequnMoreInfoApi api) {
        // On failure it closes the loading dialog and returns early: no posts request is made.
        if (!api.isRet()) {
            activity.loadingDialog.finishLoading();
            activity.showMessage(api.msg);
            return;
        }
        Logger.debug(api.toString());
        // Stored for later use by BeforeJoinInvitePwSubscriber when it builds the invite text.
        activity.shequnMoreInfoApi = api;
        // Requests the logo at 200 by 200. It is displayed on shareButton, not on a separate icon
        // view.
        String imgUrl = ImageUrlBuilder.build(activity, R.string.comm_cut_img_url, api.getApp_logo(), 200, 200,
                false, AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getAppVersion(), AppConfig
                        .getInstance().getChannelId(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getUid(), AppConfig
                        .getInstance().getDeviceId(), AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getOsVersion(), AppConfig
                        .getInstance().getNetworkType(), AppConfig.getInstance().getScreenSize(), AppConfig.getInstance().getLanguage(),
                Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
        ImageLoader.display(activity, imgUrl, activity.shareButton);
        activity.nameView.setText(api.getApp_name());
        activity.introduceView.setText((api.getApp_desc()));
        activity.memberView.setText(api.getApp_user_num());
        activity.vipView.setText(api.getVip_count());
        // Totals below 10000 are shown as received. Larger ones are divided by 10000 and shown
        // with one decimal plus 万, so "123456" gives 12.3万. getTotalCount must be numeric text, or
        // parseFloat throws.
        if (Float.parseFloat(api.getTotalCount()) < 10000.0f) {
            activity.liushuiView.setText(api.getTotalCount());
        } else {
            DecimalFormat df = new DecimalFormat("0.0");
            activity.liushuiView.setText(df.format(Float.parseFloat(api.getTotalCount()) / 10000) + "万");
        }
        activity.descView.setText(api.getContent_count());
        activity.createTimeView.setText(api.getBoss_name()
                + " 创建于" + TimeUtils.formatTime(api.getRegist_time() / 1000));
        // Only type 6 gets the gold tag, the red name and the member price row. Types 4, 2 and 8
        // each get their own tag with a black name, and any other type hides the tag.
        if (6 == api.getShequn_type()) {
            activity.nameView.setTextColor(activity.getResources().getColor(R.color.red_E83535));
            activity.tagIcon.setVisibility(View.VISIBLE);
            activity.tagIcon.setImageResource(R.drawable.vip_shequn_tag_gold);
            // 会员社群显示会员价格
            activity.memberLayout.setVisibility(View.VISIBLE);
            String str = null;
            // viptime "1", "2" and "3" select a per-year, per-month or per-week suffix, so
            // vipmoney 30 with viptime "2" shows 30元/月.
            switch (api.getViptime()) {
                case "1": {
                    str = "/年";
                    break;
                }
                case "2": {
                    str = "/月";
                    break;
                }
                case "3": {
                    str = "/周";
                    break;
                }
            }
            activity.memberPriceView.setText(api.getVipmoney() + "元" + str);
        } else {
            if (4 == api.getShequn_type()) {
                activity.memberLayout.setVisibility(View.GONE);
                activity.nameView.setTextColor(activity.getResources().getColor(R.color.normal_black_1A1A1A));
                activity.tagIcon.setVisibility(View.VISIBLE);
                activity.tagIcon.setImageResource(R.drawable.private_shequn_tag);
            } else if (2 == api.getShequn_type()) {
                activity.memberLayout.setVisibility(View.GONE);
                activity.nameView.setTextColor(activity.getResources().getColor(R.color.normal_black_1A1A1A));
                activity.tagIcon.setVisibility(View.VISIBLE);
                activity.tagIcon.setImageResource(R.drawable.public_shequn_tag);
            } else if (8 == api.getShequn_type()) {
                activity.memberLayout.setVisibility(View.GONE);
                activity.nameView.setTextColor(activity.getResources().getColor(R.color.normal_black_1A1A1A));
                activity.tagIcon.setVisibility(View.VISIBLE);
                activity.tagIcon.setImageResource(R.drawable.service_shequn_tag);
            } else {
                activity.memberLayout.setVisibility(View.GONE);
                activity.tagIcon.setVisibility(View.GONE);
            }
        }
        // 如果不是邀请页跳转的，就要显示加入社群
        if (!activity.fromOther) {
            if (6 == api.getShequn_type()) {
                activity.joinButton.setText("会员加入");
            } else {
                activity.joinButton.setText("加入社群");
            }
        }
        // 继续请求帖子列表
        ApiClient.getApiService().getNewHotsPostsByApp(activity.shequnAppKind, true, true, true, 0, 3, true)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new PostsCollectionSubscriber(this));
        // 如果是邀请页跳转过来的，才要去解邀请码
        if (activity.fromOther) {
            // Uses the current user's name and uid from AppConfig, not the community's.
            activity.inviteNameView.setText(AppConfig.getInstance().getUserName() + "的邀请码");
            activity.joinByInviteCode(activity.shequnAppKind, AppConfig.getInstance().getUid());
        } else {
            // Without fromOther, the membership status is loaded instead of an invite code.
            activity.loadShequnStatus();
        }
    }
}
