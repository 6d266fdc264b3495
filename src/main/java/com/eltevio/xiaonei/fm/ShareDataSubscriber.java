/*
 * Waits for the server's share URL of a post on FmDetailActivity, carrying the platform and the
 * two flags from the request. On success it hands them, with the URL, to shareToPlatform. A failed
 * response or an error hides the progress dialog and shows a toast instead.
 */
package com.eltevio.xiaonei.fm;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.SharePostApi;

/**
 * The post's share link: shared to the chosen platform, or the server's message on failure.
 */
class ShareDataSubscriber extends ApiSubscriber<SharePostApi> {
    final FmDetailActivity activity;
    final String platform;
    /**
     * platform, forcePost and commentEnabled are only passed through, unchanged, to
     * shareToPlatform.
     */
    final boolean forcePost;
    final boolean commentEnabled;

    ShareDataSubscriber(FmDetailActivity activity, String platform, boolean forcePost, boolean commentEnabled) {
        this.activity = activity;
        this.platform = platform;
        this.forcePost = forcePost;
        this.commentEnabled = commentEnabled;
    }

    @Override
    public void onNext(SharePostApi api) {
        activity.progressDialog.hideLoading();
        if (api.isRet()) {
            activity.shareToPlatform(platform, forcePost, commentEnabled, api.getUrl());
        } else {
            activity.showToast(api.getMsg());
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onError(ApiException exception) {
        activity.progressDialog.hideLoading();
        activity.showToast(exception.getErrorMsg());
    }
}
