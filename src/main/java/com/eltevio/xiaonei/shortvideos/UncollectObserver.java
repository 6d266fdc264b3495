/*
 * Handles the reply to an uncollect request on ShortVideoDetailActivity. On success the post is
 * marked not collected, the false flag is stored in collectStates and the button goes back to its
 * normal image. Errors show the error message.
 */
package com.eltevio.xiaonei.shortvideos;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

class UncollectObserver extends ApiSubscriber {

    final ShortVideoDetailActivity activity;

    UncollectObserver(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleUncollectResult((ResultApi) o);
    }

    @Override
    protected void onError(ApiException e) {
        Toast.makeText(activity, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompleted() {
    }

    public void handleUncollectResult(ResultApi resultApi) {
        // Any failed result shows only the local fail text, without the server message that
        // CollectObserver shows.
        if (resultApi.isRet()) {
            Toast.makeText(activity, activity.getString(R.string.oc_posts_details_un_collect_success_toast), Toast.LENGTH_SHORT).show();
            activity.postDetails.setCollect(false);
            // collectStates keeps the post id mapped to the flag just set, here false.
            activity.collectStates.put(activity.postDetails.getPost_id(), activity.postDetails.isCollect());
            activity.collectButton.setImageResource(R.drawable.short_video_collect_normal);
        } else {
            Toast.makeText(activity, activity.getString(R.string.oc_posts_details_un_collect_fail_toast), Toast.LENGTH_SHORT).show();
        }
    }

}
