/*
 * Handles the reply of the download lookup started in handleQrResult. When the reply succeeds and
 * its ret_kind is "app", it copies the app fields into a SearchAppApi.AppDetailInfo. It then opens
 * BeforeJoinRecommendAssociationActivity with the app kind and the reply's invite code. Other
 * replies, completion and errors lead to no visible action.
 */
package com.eltevio.xiaonei.scan;

import android.content.Intent;

import com.eltevio.dgc.entity.api.SearchAppApi;
import com.eltevio.dgc.entity.api.SoulDownloadApi;
import com.eltevio.xiaonei.ocmain.BeforeJoinRecommendAssociationActivity;
import com.waychel.tools.log.Logger;

import rx.Subscriber;

class ScanResultSubscriber extends Subscriber{
    final QrImageLongClickListener owner;

    ScanResultSubscriber(QrImageLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object o) {
        // This cast assumes scanSoulDownload emits a SoulDownloadApi.
        handleScanResult((SoulDownloadApi) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    public void handleScanResult(SoulDownloadApi api) {
        Logger.info("ZXingScannerActivity -> onNext: ------------- " + api);
        // Only an app-type success opens a screen; a successful reply of any other kind is just
        // logged.
        if (api.isRet() && api.ret_kind.equals("app")) {
            SearchAppApi.AppDetailInfo appDetailInfo = new SearchAppApi.AppDetailInfo(api.app_kind, api.app_name,
                    api.app_desc, api.app_logo, api.kind_num, api.user_num, api.is_closed,
                    api.first_img, api.shequn_type);
            Intent mIntent = new Intent(owner.context, BeforeJoinRecommendAssociationActivity.class);
            mIntent.putExtra("shequn_app_kind", appDetailInfo.app_kind);
            mIntent.putExtra("invite_code",api.invite_pw);
            owner.context.startActivity(mIntent);
        }
    }
}
