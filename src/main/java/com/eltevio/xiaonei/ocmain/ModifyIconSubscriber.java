/*
 * Handles the server's reply to a head-icon change on the icon detail screen. On success it shows
 * the reply message, builds a 1000 by 1000 image URL for activity.headImgId with the session and
 * device values from AppConfig, loads it into the screen's icon with Glide, stores the new image
 * id, and posts an event. Errors show their message in the loading dialog, and completion hides
 * it.
 */
package com.eltevio.xiaonei.ocmain;

import com.bumptech.glide.Glide;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.event.OCPersonalDetailsEvent;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;

class ModifyIconSubscriber extends ApiSubscriber {
    final PersonalIconDetailActivity activity;
    final LoadingDialog loadingDialog;

    ModifyIconSubscriber(PersonalIconDetailActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onNext(Object data) {
        handleModifyIconResult((ResultApi) data);
    }

    @Override
    protected void onError(ApiException throwable) {
        loadingDialog.showResult(throwable.getErrorMsg());
    }

    @Override
    public void onCompleted() {
        loadingDialog.hide();
    }

    public void handleModifyIconResult(ResultApi resultApi) {

        // A false ret flag skips every step below, so no message is shown and the icon is not
        // reloaded.
        if (!resultApi.isRet()) {
            return;
        }

        loadingDialog.showResult(resultApi.msg);
        // activity.headImgId must already hold the uploaded image's id, since both the URL and the
        // stored image id come from it.
        String imgUrl = ImageUrlBuilder.build(activity,
                R.string.comm_cut_img_url,
                activity.headImgId,
                1000, 1000, false,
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
        Glide.with(activity).load(imgUrl).into(activity.iconImage);
        AppConfig.getInstance().setImgId(activity.headImgId);
        Logger.debug("修改头像===" + AppConfig.getInstance().getUserInfo());

        // Posted after setImgId, so handlers that read AppConfig see the new id.
        EventBus.getDefault().post(new OCPersonalDetailsEvent("occ_personal_details_modifier_icon"));
    }


}
