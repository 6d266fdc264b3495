package com.eltevio.xiaonei.shortvideos;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

/**
 * Deletes the post and closes this screen only when the delete succeeds.
 */
class DeletePostSubscriber extends ApiSubscriber {
    final ShortVideoDetailActivity activity;

    DeletePostSubscriber(ShortVideoDetailActivity paramShortVideoDetailActivity) {
        activity = paramShortVideoDetailActivity;
    }

    @Override
    public void onCompleted() {
        // Clearing isRequesting on both end paths allows another delete request later.
        activity.isRequesting = false;
    }

    @Override
    public void onNext(Object paramObject) {
        handleResult((ResultApi) paramObject);
    }

    @Override
    protected void onError(ApiException paramApiException) {
        activity.isRequesting = false;
        Toast.makeText(activity.context, paramApiException.getErrorMsg(), Toast.LENGTH_SHORT).show();
    }

    public void handleResult(ResultApi paramResultApi) {
        if (paramResultApi.isRet()) {
            Toast.makeText(activity.context, activity.getString(R.string.oc_posts_details_delete_success), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity.context, activity.getString(R.string.oc_posts_details_delete_fail) + paramResultApi.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
