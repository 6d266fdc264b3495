package com.eltevio.xiaonei.explore.version;

import rx.functions.Action0;

import selnotia.zhuanlingqian.R;

/**
 * Shows the loading dialog as a request goes out.
 */
class ShowLoadingAction implements Action0 {
    final ExploreCommodityDetailsActivity activity;

    ShowLoadingAction(ExploreCommodityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        // Subscribers such as DetailsSubscriber and ShareSubscriber dismiss this on answer and on
        // error.
        activity.loadingDialog.show(activity.getString(R.string.oc_loading));
    }
}
