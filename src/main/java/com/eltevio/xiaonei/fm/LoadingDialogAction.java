/*
 * RxJava Action0 that, each time it is called, shows the detail activity's progress dialog with
 * the loading text from resources.
 */
package com.eltevio.xiaonei.fm;

import selnotia.zhuanlingqian.R;
import rx.functions.Action0;

class LoadingDialogAction implements Action0 {
    final FmDetailActivity activity;

    LoadingDialogAction(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.progressDialog.showLoading(activity.getString(R.string.oc_x_list_view_loading));
    }
}
