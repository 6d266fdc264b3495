/*
 * Handles the server reply to a delete request from the dynamic detail screen. On success it
 * reports RESULT_OK to the caller and closes the screen; otherwise it shows the server's message.
 */
package com.eltevio.xiaonei.dynamic;

import android.app.Activity;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

class DeleteSubscriber extends ApiSubscriber {
    final DynamicDetailInfoActivity activity;

    DeleteSubscriber(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleResult((ResultApi) o);
    }

    @Override
    protected void onError(ApiException exception) {

    }

    @Override
    public void onCompleted() {

    }

    public void handleResult(ResultApi resultApi) {
        if (resultApi.isRet()) {
            // The result is set before finish so the screen that launched this one receives it.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showToast(resultApi.msg);
        }
    }
}
