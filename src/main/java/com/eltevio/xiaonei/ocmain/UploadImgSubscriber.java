/*
 * Handles the image upload response for ApproveRealNameInfoActivity. On success it hides the
 * add-picture views, stores the returned image id in picUrl and loads a 512 by 512 cut of it into
 * iconView with Glide. On failure the loading dialog shows the error, and completion closes that
 * dialog.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import com.bumptech.glide.Glide;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.CommUpImgApi;
import com.eltevio.dgc.util.ToastUtil;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

class UploadImgSubscriber extends rx.Subscriber {
    final ApproveRealNameInfoActivity activity;
    final LoadingDialog loadingDialog;

    UploadImgSubscriber(ApproveRealNameInfoActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    public void onNext(Object object) {
        CommUpImgApi commUpImgApi = (CommUpImgApi) object;
        handleResult(commUpImgApi);
    }

    public void onCompleted() {
        this.loadingDialog.finishLoading();
    }

    public void onError(Throwable th) {
        ToastUtil.show(activity, "FAIL");
        // A fixed FAIL toast is shown before the exception message goes to the loading dialog.
        this.loadingDialog.showError(th.getMessage());
    }

    public void handleResult(CommUpImgApi commUpImgApi) {
        if (!commUpImgApi.isRet()) {
            loadingDialog.showError(commUpImgApi.getMsg());
            // Returning early leaves the add-picture views visible and picUrl unchanged.
            return;
        }
        activity.addPicView.setVisibility(View.GONE);
        activity.addPicTipView.setVisibility(View.GONE);
        Logger.debug(commUpImgApi.getImg_id());
        // picUrl holds the returned image id, and the displayable URL is built from it below.
        activity.picUrl = commUpImgApi.getImg_id();
        // Arguments are positional for ImageUrlBuilder.build, here with a 512 by 512 size and
        // false ahead of the AppConfig values.
        String buildImageUrlZoomXmdpiCut = ImageUrlBuilder.build(activity,
                R.string.comm_cut_img_url, commUpImgApi.getImg_id(), 512, 512,
                false, AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getAppVersion(), AppConfig.getInstance()
                        .getChannelId(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getUid(),
                AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getOsVersion(), AppConfig
                .getInstance().getNetworkType(), AppConfig.getInstance().getScreenSize(), AppConfig.getInstance().getLanguage(),
                Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
        Glide.with(activity)
                .load(buildImageUrlZoomXmdpiCut)
                .into(activity.iconView);
    }
}
