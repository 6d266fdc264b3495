/*
 * Handles the server reply to a collect request started from the FM detail screen. On success it
 * marks activity.postDetails as collected, records the new state for the post id in
 * activity.stateMap and switches collectButton to the selected drawable. On a refused reply or an
 * ApiException it shows a toast and changes no state.
 */
package com.eltevio.xiaonei.fm;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

class CollectSubscriber extends ApiSubscriber<ResultApi> {
    final FmDetailActivity activity;

    CollectSubscriber(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ResultApi api) {
        handleCollectResult(api);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    protected void onError(ApiException exception) {
        Toast.makeText(activity.getContext(), exception.getErrorMsg(), Toast.LENGTH_SHORT).show();
    }

    public void handleCollectResult(ResultApi api) {
        if (api.isRet()) {
            Toast.makeText(activity.getContext(), activity.getString(R.string.oc_posts_details_collect_success_toast), Toast.LENGTH_SHORT).show();
            activity.postDetails.setCollect(true);
            // Stores the value read back from postDetails, which is true at this point.
            activity.stateMap.put(activity.postDetails.getPost_id(), activity.postDetails.isCollect());
            activity.collectButton.setImageResource(R.drawable.fm_collect_select);
        } else {
            // An empty server message is replaced by the collect-failure string resource.
            Toast.makeText(activity.getContext(), api.getMsg().isEmpty() ? activity.getString(R.string.oc_posts_details_collect_fail_toast) : api.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


}
