/*
 * Handles the share-link request made for a chosen platform. On success, a null platform name
 * opens the Android share chooser with the link as plain text; any other name goes to the
 * activity's shareToPlatform with the title and text flags saved at construction. Error and
 * completion both hide progressDialog.
 */
package com.eltevio.xiaonei.shortvideos;

import android.content.Intent;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.SharePostApi;

import selnotia.zhuanlingqian.R;

class ShareResultObserver extends ApiSubscriber {

    final ShortVideoDetailActivity activity;
    /**
     * Null means the system chooser is used rather than a named platform.
     */
    final String platformName;
    final boolean withTitle;
    final boolean withText;

    ShareResultObserver(ShortVideoDetailActivity activity, String name, boolean withTitle, boolean withText) {
        this.activity = activity;
        this.platformName = name;
        this.withTitle = withTitle;
        this.withText = withText;
    }

    @Override
    public void onNext(Object o) {
        handleShareResult((SharePostApi) o);
    }

    @Override
    protected void onError(ApiException e) {
        activity.progressDialog.hideLoading();
        activity.showToast(e.getErrorMessage());
    }

    @Override
    public void onCompleted() {
        activity.progressDialog.hideLoading();
    }

    public void handleShareResult(SharePostApi sharePostApi) {
        if (sharePostApi.isRet()) {
            if (platformName == null) {
                // 调用系统分享
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.oc_me_share));
                intent.putExtra(Intent.EXTRA_TEXT, sharePostApi.getUrl());
                // Sets FLAG_ACTIVITY_NEW_TASK on the send intent that the chooser wraps, and the
                // chooser title is the activity's title.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(Intent.createChooser(intent, activity.getTitle()));
            } else {
                activity.shareToPlatform(platformName, withTitle, withText, sharePostApi.getUrl());
            }
        } else {
            activity.showToast(sharePostApi.getMsg());
        }
    }

}
