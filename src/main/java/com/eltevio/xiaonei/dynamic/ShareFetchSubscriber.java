/*
 * Receives the share-address reply and dismisses the loading dialog that ShareFetchFilter showed.
 * A good reply passes the address, with the platform and both flags, to shareDynamicToPlatform; a
 * bad one shows the server message, and an error shows its text.
 */
package com.eltevio.xiaonei.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.SharePostApi;

/** The dynamic's share address: shares it to the chosen platform. */
class ShareFetchSubscriber extends ApiSubscriber<SharePostApi> {
    final DynamicDetailInfoActivity activity;
    /**
     * The platform, onWeb and dynamic values are carried unchanged from the caller to
     * shareDynamicToPlatform.
     */
    final String platform;
    final boolean onWeb;
    final boolean dynamic;

    ShareFetchSubscriber(DynamicDetailInfoActivity activity, String platform, boolean onWeb, boolean dynamic) {
        this.activity = activity;
        this.platform = platform;
        this.onWeb = onWeb;
        this.dynamic = dynamic;
    }

    @Override
    public void onNext(SharePostApi api) {
        // Dismissed first, so the dialog closes whether or not an address came back.
        activity.progressDialog.dismiss();
        if (api.isRet()) {
            activity.shareDynamicToPlatform(platform, onWeb, dynamic, api.getUrl());
        } else {
            activity.showToast(api.msg);
        }
    }

    @Override
    protected void onError(ApiException exception) {
        activity.progressDialog.dismiss();
        activity.showToast(exception.getErrorMessage());
    }

    @Override
    public void onCompleted() {
    }
}
