/*
 * Handles the server reply to a collect request for the post open in ShortVideoDetailActivity.
 * onNext casts the result to ResultApi and passes it to handleCollectResult. On success that marks
 * the post collected, records it in collectStates and switches the button image; on failure it
 * only shows a toast.
 */
package com.eltevio.xiaonei.shortvideos;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

class CollectObserver extends ApiSubscriber {

    final ShortVideoDetailActivity activity;

    CollectObserver(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleCollectResult((ResultApi) o);
    }

    @Override
    protected void onError(ApiException e) {
        Toast.makeText(activity, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Nothing is left to do on completion, because onNext handles the whole result.
     */
    @Override
    public void onCompleted() {
    }

    public void handleCollectResult(ResultApi resultApi) {
        if (resultApi.isRet()) {
            Toast.makeText(activity, activity.getString(R.string.oc_posts_details_collect_success_toast), Toast.LENGTH_SHORT).show();
            activity.postDetails.setCollect(true);
            // collectStates keeps the post id mapped to the collect flag just set, here true.
            activity.collectStates.put(activity.postDetails.getPost_id(), activity.postDetails.isCollect());
            activity.collectButton.setImageResource(R.drawable.short_video_collect_select);
        } else {
            // Shows the server message, or the local fail text when that message is empty. getMsg
            // must not return null here, or isEmpty throws.
            Toast.makeText(activity,
                    resultApi.getMsg().isEmpty() ? activity.getString(R.string.oc_posts_details_collect_fail_toast) : resultApi.getMsg(),
                    Toast.LENGTH_SHORT).show();
        }
    }

}
