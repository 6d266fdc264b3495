/*
 * Shows the real-name verification status on ApproveRealNameActivity. A false ret whose message
 * says no record exists turns the submit button into a start-verification prompt; any other false
 * ret or stream error becomes a toast. A successful reply fills the name, ID number and photo,
 * then sets the submit button and tips text by review status.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.ApproveRealNameApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import selnotia.zhuanlingqian.R;

import rx.Subscriber;

/**
 * 实名认证信息
 */
class RealNameCallback extends Subscriber {

    final ApproveRealNameActivity activity;

    RealNameCallback(ApproveRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        ApproveRealNameApi approveRealNameApi = (ApproveRealNameApi) object;
        handleRealNameResult(approveRealNameApi);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showToast(e.getMessage());
    }

    public void handleRealNameResult(ApproveRealNameApi approveRealNameApi) {
        if (!approveRealNameApi.isRet()) {
            // The message is compared as exact text, so any change in the server wording sends
            // this case to the toast branch instead.
            if ("信息不存在".equals(approveRealNameApi.getMsg())) {
                activity.submitView.setText("立即认证");
                activity.submitView.setBackgroundResource(R.drawable.tv_bg_orange_ff6600);
                activity.tipsView.setVisibility(View.GONE);
            } else {
                activity.showToast(approveRealNameApi.getMsg());
            }
        } else {
            activity.nameView.setText("真实姓名：" + approveRealNameApi.getReal_name());
            activity.idNumberView.setText("身份证号码：" + approveRealNameApi.getUser_id());

            // Unlike the other image URLs, this one passes 330, 400 and false to ImageUrlBuilder
            // before the usual AppConfig values.
            String urlHead = ImageUrlBuilder.build(activity, R.string.comm_cut_img_url, approveRealNameApi.getUser_photo(),
                    330, 400, false,
                    AppConfig.getInstance().getAppKind(),
                    AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(),
                    AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getAppVersion(),
                    AppConfig.getInstance().getChannel() , AppConfig.getInstance().getLatitude(),
                    AppConfig.getInstance().getLongitude(), AppConfig.getInstance().getScreenWidth(),
                    AppConfig.getInstance().getNetworkType(), AppConfig.getInstance().getScreenHeight(),
                    Constants.XQ_INNER_VER, "vendor_sampleapp");
            ImageLoader.load(activity, urlHead, activity.iconView);

            // Statuses 1 and 2 disable the button with a fixed label and hide the tips. Status 3
            // shows the rejection reason and leaves the button's enabled state as it was. Any
            // other status leaves the button and tips unchanged.
            switch (approveRealNameApi.getUser_status()) {
                case 1:
                    activity.submitView.setBackgroundResource(R.drawable.tv_bg_blue);
                    activity.submitView.setText("审核中");
                    activity.submitView.setEnabled(false);
                    activity.tipsView.setVisibility(View.GONE);
                    break;
                case 2:
                    activity.submitView.setBackgroundResource(R.drawable.tv_bg_green_19ca14);
                    activity.submitView.setText("已认证");
                    activity.submitView.setEnabled(false);
                    activity.tipsView.setVisibility(View.GONE);
                    break;
                case 3:
                    activity.submitView.setText("认证失败，重新认证");
                    activity.submitView.setBackgroundResource(R.drawable.tv_bg_red_e83535);
                    activity.tipsView.setVisibility(View.VISIBLE);
                    activity.tipsView.setText("原因：" + approveRealNameApi.getReason());
                    break;
            }
        }
    }
}
