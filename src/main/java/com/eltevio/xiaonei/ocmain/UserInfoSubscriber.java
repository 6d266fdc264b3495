/*
 * Fills the personal details screen from the user info response. A successful reply is first
 * written into AppConfig (gender, email verification, name, phone and image id). It is then used
 * to build the head image URL, load the icon, and set the name, sex and id labels. A failed reply
 * shows its message in the loading dialog. Stream errors show a "FAIL" toast plus the error text,
 * and completion hides the dialog.
 */
package com.eltevio.xiaonei.ocmain;

import android.text.TextUtils;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.OCCUserInfoApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.ToastUtil;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

import rx.Subscriber;

class UserInfoSubscriber extends Subscriber {
    final PersonalDetailsActivity activity;
    final LoadingDialog loadingDialog;

    UserInfoSubscriber(PersonalDetailsActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onNext(Object data) {
        handleUserInfo((OCCUserInfoApi) data);
    }

    @Override
    public void onCompleted() {
        loadingDialog.hide();
    }

    @Override
    public void onError(Throwable e) {
        // The toast text is fixed; the error detail goes to the dialog.
        ToastUtil.show(activity, "FAIL");
        loadingDialog.showResult(e.getMessage());
    }

    public void handleUserInfo(OCCUserInfoApi userInfoApi) {
        if (!userInfoApi.isRet()) {
            loadingDialog.showResult(userInfoApi.getMsg());
        } else {
            Logger.debug(userInfoApi.toString());
            // The stored user info is logged before and after the writes, so the log shows what
            // changed.
            Logger.debug(AppConfig.getInstance().getUserInfo());
            AppConfig.getInstance().setGender(userInfoApi.getGender());
            AppConfig.getInstance().setEmailVerified(userInfoApi.getEmail_verified());
            AppConfig.getInstance().setUserName(userInfoApi.getUser_name());
            AppConfig.getInstance().setPhone(userInfoApi.getPhone());
            AppConfig.getInstance().setImgId(userInfoApi.getImg_id());
            Logger.debug(AppConfig.getInstance().getUserInfo());

            // Uses the application context, and this overload takes no size arguments, unlike the
            // 1000 by 1000 request used after an icon change.
            String imgUrl = ImageUrlBuilder.build(MainApplication.getAppContext(),
                    R.string.comm_cut_img_url,
                    userInfoApi.getImg_id(),
                    AppConfig.getInstance().getAppKind(),
                    AppConfig.getInstance().getUid(),
                    AppConfig.getInstance().getSessionId(),
                    AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getChannelId(),
                    AppConfig.getInstance().getPhoneModel(),
                    AppConfig.getInstance().getOsVersion(),
                    AppConfig.getInstance().getNetworkType(),
                    AppConfig.getInstance().getLatitude(),
                    AppConfig.getInstance().getLongitude(),
                    AppConfig.getInstance().getAddress(),
                    Constants.XQ_INNER_VER,
                    "demo_app");
            ImageLoader.loadImage(activity, imgUrl, activity.iconImage);

            activity.nameText.setText(userInfoApi.getUser_name());
            // Null or empty gender and "male" both give "男"; any other value, such as "female",
            // gives "女".
            activity.sexText.setText(TextUtils.isEmpty(userInfoApi.getGender()) ? "男" : (
                    (userInfoApi.getGender().equals("male")
                            ? "男" : "女")));
            activity.occIdText.setText(userInfoApi.getOc_id());
        }
    }


}
