/*
 * On tap, shows the loading dialog and requests the shown post's data again using the app kind,
 * session id, kind id and post id. RxSchedulers.applySchedulers sets the threads, and the reply
 * goes to a PostDataSubscriber built with this listener.
 */
package com.eltevio.xiaonei.fm;

import android.view.View;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.util.UserHelper;

import selnotia.zhuanlingqian.R;

class LoadingClickListener implements View.OnClickListener {
    final FmDetailActivity activity;

    LoadingClickListener(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog.showLoading(activity.getString(R.string.oc_x_list_view_loading));
        ApiClient.getApiService().requestPostData(UserHelper.AppConfig.getInstance().getAppKind(), UserHelper.AppConfig.getInstance().getSessionId(), activity.postDetails.getKind_id(), activity.postDetails.getPost_id())
                .compose(RxSchedulers.applySchedulers()).subscribe(new PostDataSubscriber(this));
    }
}
