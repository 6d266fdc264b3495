/*
 * Sets the current post as the template of its kind: a click shows the loading text in the
 * progress dialog, then sends the request with the app kind, user id, post kind id and post id.
 */
package com.eltevio.xiaonei.shortvideos;

import android.view.View;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.zhuanlingqian.R;

class SetTemplateClickListener implements View.OnClickListener {
    final ShortVideoDetailActivity activity;

    SetTemplateClickListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.progressDialog.show(activity.getString(R.string.oc_x_list_view_loading));
        // SetTemplateSubscriber later dismisses the dialog.
        ApiClient.getPostService().setKindPostTemplate(AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(), activity.postDetails.getKind_id(), activity.postDetails.getPost_id()).compose(RxSchedulers.applySchedulers()).subscribe(new SetTemplateSubscriber(this));
    }
}
