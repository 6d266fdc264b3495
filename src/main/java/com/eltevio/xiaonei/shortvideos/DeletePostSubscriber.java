/*
 * Handles the result of a post delete request for the video detail screen. The activity's
 * isRequesting flag is cleared when the stream completes or fails, every outcome shows a toast,
 * and the screen is closed only when the server reports success.
 */
package com.eltevio.xiaonei.shortvideos;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

class DeletePostSubscriber extends ApiSubscriber {
    final ShortVideoDetailActivity activity;

    DeletePostSubscriber(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.isRequesting = false;
    }

    @Override
    public void onNext(Object result) {
        handleResult((ResultApi) result);
    }

    @Override
    protected void onError(ApiException e) {
        activity.isRequesting = false;
        Toast.makeText(activity.context, e.getErrorMsg(), Toast.LENGTH_SHORT).show();
    }

    public void handleResult(ResultApi resultApi) {
        if (resultApi.isRet()) {
            Toast.makeText(activity.context, activity.getString(R.string.oc_posts_details_delete_success), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            // The failure text is the resource string followed directly by the server message,
            // with no separator added.
            Toast.makeText(activity.context, activity.getString(R.string.oc_posts_details_delete_fail) + resultApi.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
