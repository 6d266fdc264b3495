/*
 * Handles the slide flag update for the current post. The loading dialog is dismissed on
 * completion or error, errors and failed responses show their message in a toast, and success
 * shows a generic success toast.
 */
package com.eltevio.xiaonei.shortvideos;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

class SlidePostSubscriber extends ApiSubscriber {
    final ShortVideoDetailActivity activity;
    final boolean slide;

    SlidePostSubscriber(ShortVideoDetailActivity activity, boolean slide) {
        this.activity = activity;
        this.slide = slide;
    }

    @Override
    public void onCompleted() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onNext(Object result) {
        handleResult((ResultApi) result);
    }

    @Override
    protected void onError(ApiException e) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity.context, e.getErrorMsg(), Toast.LENGTH_SHORT).show();
    }

    public void handleResult(ResultApi resultApi) {
        if (resultApi.isRet()) {
            // The local postDetails changes only on success, so later reads of isSlide_post, such
            // as the more menu's toggle, see the value the server accepted.
            activity.postDetails.setSlide_post(slide);
            Toast.makeText(activity.context, activity.context.getString(R.string.xn_successful_operation), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.context, "" + resultApi.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
