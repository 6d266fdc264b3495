/*
 * Handles the reply to an uncollect request from the FM detail screen, mirroring
 * CollectSubscriber. Success clears collect on postDetails, writes false for the post id into
 * stateMap and switches collectButton to the normal drawable. Failure only shows a toast.
 */
package com.eltevio.xiaonei.fm;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

class UncollectSubscriber extends ApiSubscriber<ResultApi> {
    final FmDetailActivity activity;

    UncollectSubscriber(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ResultApi api) {
        handleUncollectResult(api);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    protected void onError(ApiException exception) {
        Toast.makeText(activity.getContext(), exception.getErrorMsg(), Toast.LENGTH_SHORT).show();
    }

    public void handleUncollectResult(ResultApi api) {
        if (api.isRet()) {
            Toast.makeText(activity.getContext(), activity.getString(R.string.oc_posts_details_un_collect_success_toast), Toast.LENGTH_SHORT).show();
            activity.postDetails.setCollect(false);
            activity.stateMap.put(activity.postDetails.getPost_id(), activity.postDetails.isCollect());
            activity.collectButton.setImageResource(R.drawable.fm_collect_normal);
        } else {
            // The fixed string resource is shown here, whatever message the server returned.
            Toast.makeText(activity.getContext(), activity.getString(R.string.oc_posts_details_un_collect_fail_toast), Toast.LENGTH_SHORT).show();
        }
    }
}
