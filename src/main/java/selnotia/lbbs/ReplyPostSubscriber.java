/*
 * Completes a top-level reply request. On success it deletes every file in the temporary image
 * directory, clears and hides the reply panel, logs the result and passes it to the activity's
 * onReplySuccess. A failed result shows the server message. onError and onCompleted both re-enable
 * replying and hide the reply loading view, and onError also toasts the error text.
 */
package selnotia.lbbs;

import android.view.View;
import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.content.ReplyPostResult;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.StorageUtils;
import com.waychel.tools.log.Logger;

class ReplyPostSubscriber extends ApiSubscriber
{

    final LbbsPostViewActivity activity;
    final long timestamp;
    final String content;

    ReplyPostSubscriber(LbbsPostViewActivity activity, String content, long timestamp)
    {
        super();
        this.activity = activity;
        this.content = content;
        this.timestamp = timestamp;
    }

    public void onNext(Object result)
    {
        handleReplyResult((ReplyPostResult) result);
    }

    protected void onError(ApiException apiException)
    {
        activity.replyEnabled = true;
        activity.replyLoadingView.hideLoading();
        // Appending to "" turns the error message into a String; a null message is shown as
        // "null".
        Toast.makeText(activity.getActivityContext(), (new StringBuilder()).append("").append(apiException.getErrorMsg()).toString(), Toast.LENGTH_SHORT).show();
    }

    public void onCompleted()
    {
        activity.replyEnabled = true;
        activity.replyLoadingView.hideLoading();
    }

    public void handleReplyResult(ReplyPostResult result)
    {
        if(result.isRet())
        {
            // Temporary images are removed only on success, so after a failed reply they stay in
            // place.
            StorageUtils.deleteAll(FileUtils.getTempImageDir());
            activity.replyPanel.clearInput();
            activity.replyPanel.setVisibility(View.GONE);
            Logger.debug((new StringBuilder()).append("评论结果++").append(result.toString()).toString());
            // content and timestamp were captured when the reply was sent and are handed back with
            // the result.
            activity.onReplySuccess(result, content, timestamp);
        } else
        {
            activity.showToast(result.getMsg());
        }
    }
}
