package com.eltevio.xiaonei.dynamic;

import rx.functions.Action0;

/** Shows the loading dialog while the share address is fetched. */
class ShareFetchFilter implements Action0 {
    final DynamicDetailInfoActivity activity;

    ShareFetchFilter(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        // Shown with an empty message; ShareFetchSubscriber dismisses it on both answer and error.
        activity.progressDialog.showLoading("");
    }
}
