/*
 * Consumes push count data for the FM detail screen. On success it opens PushPostDialogFragment
 * with the post id, the monthly and push counts, the subject and a content preview. Whatever the
 * reply, and on error too, the loading indicator is hidden.
 */
package com.eltevio.xiaonei.fm;

import android.text.TextUtils;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.PushCountApi;
import com.eltevio.dgc.fragment.PushPostDialogFragment;
import com.waychel.tools.log.Logger;

class PushCountSubscriber extends ApiSubscriber<PushCountApi> {
    final FmDetailActivity activity;

    PushCountSubscriber(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(PushCountApi api) {
        handlePushCount(api);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    protected void onError(ApiException exception) {
        activity.showToast(exception.getErrorMsg());
        activity.progressDialog.hideLoading();
    }

    public void handlePushCount(PushCountApi api) {
        Logger.info("LbbsPostViewActivity--requestPushCount:" + api.toString());
        if (api.isRet()) {
            // TextUtils.isEmpty treats null and "" alike, so either one falls back to the full
            // content.
            PushPostDialogFragment.newInstance(activity.postDetails.getPost_id(), api.getMonth_count(), api.getPush_count()
                    , activity.postDetails.getSubject(), TextUtils.isEmpty(activity.postDetails.getContent_simple()) ? activity.postDetails.getContent() : activity.postDetails.getContent_simple()).show(activity.getSupportFragmentManager().beginTransaction(), "");

        }
        // Also runs for refused replies, which show nothing else.
        activity.progressDialog.hideLoading();
    }

}
