/*
 * Handles the response to a slide-post setting request. On success it writes the requested value
 * into postInfo so the local post matches, and shows a success toast; otherwise it shows the
 * server message. The wait dialog is closed on error or on completion.
 */
package selnotia.lbbs;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

class SlideSettingSubscriber extends ApiSubscriber {
    final LbbsPostViewActivity activity;
    /**
     * The requested value; it is copied into postInfo only once the server reports success.
     */
    final boolean isSlide;

    SlideSettingSubscriber(LbbsPostViewActivity activity,
                           boolean isSlide) {
        this.activity = activity;
        this.isSlide = isSlide;
    }

    @Override
    public void onNext(Object o) {
        handleResult((ResultApi) o);
    }

    @Override
    protected void onError(ApiException apiException) {
        activity.waitDialog.dismiss();
        Toast.makeText(activity.context, apiException.getErrorMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompleted() {
        activity.waitDialog.dismiss();
    }

    public void handleResult(ResultApi result) {
        if (result.isRet()) {
            // On failure postInfo is left unchanged, so a later toggle from the menu starts from
            // the old value.
            activity.postInfo.setSlide_post(isSlide);
            Toast.makeText(activity.context, activity.context.getString(R.string.xn_successful_operation), Toast.LENGTH_SHORT).show();
        } else {
            // Prefixing "" turns a null message into the text "null".
            Toast.makeText(activity.context, "" + result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
