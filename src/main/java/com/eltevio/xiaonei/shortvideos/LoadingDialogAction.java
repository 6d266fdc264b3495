/*
 * Rx Action0 that shows the detail activity's progressDialog with the loading text;
 * ShareResultObserver hides that dialog again.
 */
package com.eltevio.xiaonei.shortvideos;

import selnotia.zhuanlingqian.R;

import rx.functions.Action0;

class LoadingDialogAction implements Action0 {

    final ShortVideoDetailActivity activity;

    LoadingDialogAction(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.progressDialog.showLoading(activity.getString(R.string.oc_x_list_view_loading));
    }
}
