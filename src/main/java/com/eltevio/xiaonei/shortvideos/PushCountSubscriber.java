/*
 * Handles the push count response for the current post in the detail activity. On success it opens
 * PushPostDialogFragment with the post id, the month and push counts, the subject and a text. The
 * progress dialog is dismissed on every result and on error, and errors also show a toast.
 */
package com.eltevio.xiaonei.shortvideos;

import android.text.TextUtils;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.PushCountApi;
import com.eltevio.dgc.fragment.PushPostDialogFragment;
import com.waychel.tools.log.Logger;

class PushCountSubscriber extends ApiSubscriber {
    final ShortVideoDetailActivity activity;

    PushCountSubscriber(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Object result) {
        handlePushCount((PushCountApi) result);
    }

    @Override
    protected void onError(ApiException e) {
        activity.showToast(e.getErrorMsg());
        activity.progressDialog.dismiss();
    }

    public void handlePushCount(PushCountApi pushCountApi) {
        Logger.info("LbbsPostViewActivity--requestPushCount:" + pushCountApi.toString());
        // The short content is passed when present; an empty or null content_simple falls back to
        // the full content.
        if (pushCountApi.isRet())
            PushPostDialogFragment.newInstance(activity.postDetails.getPost_id(), pushCountApi.getMonth_count(), pushCountApi.getPush_count(), activity.postDetails.getSubject(), TextUtils.isEmpty(activity.postDetails.getContent_simple()) ? activity.postDetails.getContent() : activity.postDetails.getContent_simple()).show(activity.getSupportFragmentManager().beginTransaction(), "");
        activity.progressDialog.dismiss();
    }
}
