/*
 * Receives one RecommendShequnMoreInfoApi and, if it reports success, fills the activity's share
 * header and footer. These include the logo, name, description, member, VIP and content counts,
 * total count, creator line and a type tag. It then chains a getInvitePassword request, whose
 * success fills the invite name, code and QR image. Both images are downloaded on new threads and
 * set back through runOnUiThread. A failed result shows its msg as a toast, a stream error shows
 * the exception message, and invite request errors are ignored.
 */
package com.eltevio.xiaonei.dynamic;

import android.graphics.Bitmap;
import android.view.View;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.InvitePWApi;
import com.eltevio.dgc.entity.api.RecommendShequnMoreInfoApi;
import com.eltevio.dgc.util.UserHelper;
import com.waychel.tools.log.Logger;

import selnotia.util.TimeUtils;
import selnotia.zhuanlingqian.R;

import java.text.DecimalFormat;

import rx.Subscriber;

class ShequnInfoSubscriber extends Subscriber<Object> {
    final DynamicDetailInfoActivity activity;

    ShequnInfoSubscriber(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Stream failures are logged and shown to the user with the throwable's message.
     */
    @Override
    public void onError(Throwable e) {
        Logger.info(e.getMessage());
        this.activity.showToast(e.getMessage());
    }

    @Override
    public void onNext(Object data) {
        // The cast expects the stream to emit RecommendShequnMoreInfoApi; anything else throws
        // ClassCastException here.
        showAppInfo((RecommendShequnMoreInfoApi) data);
    }

    public void showAppInfo(RecommendShequnMoreInfoApi appMoreInfoApi) {
        if (appMoreInfoApi.isRet()) {
            Logger.info(appMoreInfoApi.toString());
            // The logo is requested as a 200 by 200 cut; the URL is final so the download thread
            // can capture it.
            final String appLogStr = ImageUrlBuilder.build(MainApplication.getContext(),
                    R.string.comm_cut_img_url,
                    appMoreInfoApi.getApp_logo(),
                    200, 200,
                    false,
                    UserHelper.AppConfig.getInstance().getServerHost(),
                    UserHelper.AppConfig.getInstance().getAppId(),
                    UserHelper.AppConfig.getInstance().getAppKey(),
                    UserHelper.AppConfig.getInstance().getCityId(),
                    UserHelper.AppConfig.getInstance().getUserId(),
                    UserHelper.AppConfig.getInstance().getCommunityId(),
                    UserHelper.AppConfig.getInstance().getSessionId(),
                    UserHelper.AppConfig.getInstance().getDeviceId(),
                    UserHelper.AppConfig.getInstance().getLatitude(),
                    UserHelper.AppConfig.getInstance().getLongitude(),
                    UserHelper.AppConfig.getInstance().getAreaCode(),
                    Constants.XQ_INNER_VER, "example_app_kind");
            // downloadBitmap runs on a new thread so it does not block the main thread. The result
            // goes through runOnUiThread because views may only be changed there.
            new Thread(new Runnable() {
                public void run() {
                    final Bitmap bmpIconFile = activity.downloadBitmap(appLogStr);
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            activity.shareHeaderIcon.setImageBitmap(bmpIconFile);
                        }
                    });
                }
            }).start();
            // The footer text includes the community name and is set right away, while the logo
            // may still be loading.
            activity.shareFooterInvite.setText("打开群老大APP推荐页，搜索邀请码\n加入【"
                    + appMoreInfoApi.getApp_name() + "】社群，可领取最高100元红包及10创世币奖励！");
            activity.shareHeaderName.setText(appMoreInfoApi.getApp_name());
            activity.shareHeaderInfo.setText(appMoreInfoApi.getApp_desc());
            activity.shareHeaderMember.setText(appMoreInfoApi.getApp_user_num());
            activity.shareHeaderVip.setText(appMoreInfoApi.getVip_count());
            // The total count must parse as a float, or parseFloat throws. Below 10000 the raw
            // string is shown. Otherwise it is divided by 10000, formatted to one decimal and
            // given the unit suffix, so 12345 becomes 1.2 and 25000 becomes 2.5.
            if (Float.parseFloat(appMoreInfoApi.getTotalCount()) < 10000.0f) {
                this.activity.shareHeaderLiushui.setText(appMoreInfoApi.getTotalCount());
            } else {
                activity.shareHeaderLiushui.setText(new DecimalFormat("0.0").format(Float.parseFloat(appMoreInfoApi.getTotalCount()) / 10000.0f) + "万");
            }
            activity.shareHeaderContent.setText(appMoreInfoApi.getContent_count());
            activity.shareHeaderCreateTime.setText(appMoreInfoApi.getBoss_name() + " 创建于" + TimeUtils.formatDate(appMoreInfoApi.getRegist_time() / 1000));

            // set the shequn type tag
            if (6 == appMoreInfoApi.getShequn_type()) {
                // Type 6 is the only branch that colours the name red, shows the gold tag and
                // reveals the membership price row.
                activity.shareHeaderName.setTextColor(activity.getResources().getColor(R.color.red_E83535));
                activity.shequnTagIcon.setVisibility(View.VISIBLE);
                activity.shequnTagIcon.setImageResource(R.drawable.vip_shequn_tag_gold);

                activity.joinRecommendMemberLayout.setVisibility(View.VISIBLE);
                String vipTimeText = null;
                // Only "1", "2" and "3" choose a period suffix for the price text; the amount
                // itself comes from getVipmoney.
                switch (appMoreInfoApi.getViptime()) {
                    case "1":
                        vipTimeText = "/年";
                        break;
                    case "2":
                        vipTimeText = "/月";
                        break;
                    case "3":
                        vipTimeText = "/周";
                        break;
                }
                activity.joinRecommendMemberPrice.setText(appMoreInfoApi.getVipmoney() + "元" + vipTimeText);
            } else if (4 == appMoreInfoApi.getShequn_type()) {
                // Types 4, 2 and 8 differ only in the tag image. Each hides the price row and
                // restores the normal black name colour, undoing the red that type 6 may have set
                // on an earlier call.
                activity.joinRecommendMemberLayout.setVisibility(View.GONE);
                activity.shareHeaderName.setTextColor(activity.getResources()
                        .getColor(R.color.normal_black_1A1A1A));
                activity.shequnTagIcon.setVisibility(View.VISIBLE);
                activity.shequnTagIcon.setImageResource(R.drawable.private_shequn_tag);
            } else if (2 == appMoreInfoApi.getShequn_type()) {
                activity.joinRecommendMemberLayout.setVisibility(View.GONE);
                activity.shareHeaderName.setTextColor(activity.getResources()
                        .getColor(R.color.normal_black_1A1A1A));
                activity.shequnTagIcon.setVisibility(View.VISIBLE);
                activity.shequnTagIcon.setImageResource(R.drawable.public_shequn_tag);
            } else if (8 == appMoreInfoApi.getShequn_type()) {
                activity.joinRecommendMemberLayout.setVisibility(View.GONE);
                activity.shareHeaderName.setTextColor(activity.getResources()
                        .getColor(R.color.normal_black_1A1A1A));
                activity.shequnTagIcon.setVisibility(View.VISIBLE);
                activity.shequnTagIcon.setImageResource(R.drawable.service_shequn_tag);
            } else {
                // Any other type hides both the price row and the tag and leaves the name colour
                // unchanged.
                activity.joinRecommendMemberLayout.setVisibility(View.GONE);
                activity.shequnTagIcon.setVisibility(View.GONE);
            }

            // The invite request is sent only after a successful info result, using the community
            // and user ids from AppConfig.
            ApiClient.getApiService().getInvitePassword(
                    UserHelper.AppConfig.getInstance().getCommunityId(),
                    UserHelper.AppConfig.getInstance().getUserId())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onNext(Object data) {
                            showInvite((InvitePWApi) data);
                        }

                        // Invite failures are dropped without notice, and the footer keeps
                        // whatever it showed before.
                        @Override
                        protected void onError(ApiException ex) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        public void showInvite(final InvitePWApi api) {
                            if (api.isRet()) {
                                // The label uses the user name stored in AppConfig, not any value
                                // from the response.
                                activity.shareFooterInviteName.setText(UserHelper.AppConfig.getInstance().getUserName() + "的邀请码");
                                activity.shareFooterInviteCode.setText(api.invite_pw);
                                // The QR image follows the same pattern as the logo: it is
                                // downloaded on a new thread and set on the UI thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final Bitmap bmpQrFile = activity.downloadBitmap(api.qrcode_url);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.shareFooterQrcode.setImageBitmap(bmpQrFile);
                                            }
                                        });
                                    }
                                }).start();

                            } else {
                                // A failed invite result reports msg through showError, while a
                                // failed info result below uses showToast.
                                activity.showError(api.msg);
                            }
                        }
                    });
        } else {
            activity.showToast(appMoreInfoApi.msg);
        }
    }
}
