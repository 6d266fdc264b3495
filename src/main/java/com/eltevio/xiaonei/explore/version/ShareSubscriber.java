/*
 * Handles the server's answer to a request for the good's share address. It dismisses the loading
 * dialog on every path. On success it passes the platform, the silent and edit flags and the
 * returned URL to the activity's shareCommodityLink; otherwise it shows the server's message.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.SharePostApi;

/**
 * Shares the good's page on the platform once the server has given its address.
 */
class ShareSubscriber extends ApiSubscriber<SharePostApi> {
    final ExploreCommodityDetailsActivity activity;
    final String platform;
    /**
     * This flag and edit are not read here; they are passed on unchanged to shareCommodityLink.
     */
    final boolean silent;
    final boolean edit;

    ShareSubscriber(ExploreCommodityDetailsActivity activity, String platform, boolean silent, boolean edit) {
        this.activity = activity;
        this.platform = platform;
        this.silent = silent;
        this.edit = edit;
    }

    @Override
    public void onNext(SharePostApi api) {
        // Dismissed first, so the dialog closes on both branches.
        activity.loadingDialog.dismiss();
        if (api.isRet()) {
            // The URL comes from this answer, so nothing is shared until the server has replied
            // with ret true.
            activity.shareCommodityLink(platform, silent, edit, api.getUrl());
        } else {
            activity.showToast(api.getMsg());
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onError(ApiException exception) {
        activity.loadingDialog.dismiss();
        activity.showToast(exception.getErrorMsg());
    }
}
