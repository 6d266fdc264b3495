/*
 * Handles the reply to a head image upload started from CreateAssociationActivity while a
 * LoadingDialog is showing. On success, the returned image id is stored in the activity's
 * iconPath. A 512 by 512 URL is then built from the comm_cut_img_url template and the current
 * AppConfig session values, and Glide loads that URL into the icon view. On failure, the dialog
 * shows the server message.
 */
package com.eltevio.xiaonei.ocmain;

import com.bumptech.glide.Glide;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.CommUpImgApi;
import com.eltevio.dgc.util.ToastUtil;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;
import rx.Subscriber;

class CommUpImgSubscriber extends Subscriber {
    final CreateAssociationActivity activity;
    final LoadingDialog loadingDialog;

    CommUpImgSubscriber(CreateAssociationActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onNext(Object result) {
        handleUploadImg((CommUpImgApi) result);
    }

    @Override
    public void onCompleted() {
        // The dialog is dismissed only on completion. The error path leaves it open and shows the
        // failure there instead, after a short FAIL toast.
        loadingDialog.dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show(activity,"FAIL");
        loadingDialog.showFailure(e.getMessage());
    }

    public void handleUploadImg(CommUpImgApi commUpImgApi) {
        if (!commUpImgApi.isRet()) {
            loadingDialog.showFailure(commUpImgApi.getMsg());
        } else {
            Logger.log(commUpImgApi.getImg_id());
            // iconPath receives the server's image id rather than a local file path.
            activity.iconPath = commUpImgApi.getImg_id();
            String headUrl = ImageUrlBuilder.build(activity, R.string.comm_cut_img_url, commUpImgApi.getImg_id(), 512, 512, false, AppConfig.getInstance().getAppId(), AppConfig.getInstance().getShequnId(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getToken(), AppConfig.getInstance().getSecret(),
                    AppConfig.getInstance().getLanguage(), AppConfig.getInstance().getCityId(), AppConfig.getInstance().getPlatform(), AppConfig.getInstance().getVersionName(),
                    AppConfig.getInstance().getChannel(), AppConfig.getInstance().getDeviceId(), Constants.XQ_INNER_VER, "YOUR_APP_KIND");
            Glide.with(activity)
                    .load(headUrl).into(activity.iconView);
        }
    }
}
