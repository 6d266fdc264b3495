/*
 * Handles the push-count response for the current post. On success it opens a
 * PushPostDialogFragment with the month and push counts and the post's subject and text. The
 * loading dialog is closed both after a result and after an error.
 */
package selnotia.lbbs;

import android.text.TextUtils;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.PushCountApi;
import com.eltevio.dgc.fragment.PushPostDialogFragment;
import com.waychel.tools.log.Logger;

class PushCountSubscriber extends ApiSubscriber {
    final LbbsPostViewActivity activity;

    PushCountSubscriber(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        showPushDialog((PushCountApi) o);
    }

    @Override
    protected void onError(ApiException apiException) {
        // The loading dialog is closed here as well, since onCompleted does nothing.
        activity.showToast(apiException.getErrorMsg());
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onCompleted() {

    }

    public void showPushDialog(PushCountApi result) {
        Logger.info("LbbsPostViewActivity--requestPushCount:" + result.toString());
        if (result.isRet()) {
            // The dialog text prefers the short content and falls back to the full content when
            // the short one is null or empty.
            PushPostDialogFragment.newInstance(activity.postInfo.getPost_id(), result.getMonth_count(), result.getPush_count(), activity.postInfo.getSubject(),
                    TextUtils.isEmpty(activity.postInfo.getContent_simple()) ? activity.postInfo.getContent() : activity.postInfo.getContent_simple()).show(activity.getSupportFragmentManager().beginTransaction(), "");
        }
        // Runs whether or not the result succeeded.
        activity.loadingDialog.dismiss();
    }
}
