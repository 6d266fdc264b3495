/*
 * Receives a post's details. On success it renders the activity's postDetails, builds reply items
 * from it, reports the returned item count and refreshes the list. On failure it either toasts the
 * message or, when both an action and a kind id are present, delegates to KindActionHandler.
 * onCompleted hides the loading view, onError shows its failure text, and both clear
 * loadingDetails.
 */
package selnotia.lbbs;

import android.text.TextUtils;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.channel.handler.KindActionHandler;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.waychel.tools.log.Logger;

import java.util.List;

class PostDetailsSubscriber extends ApiSubscriber
{

    final LbbsPostViewActivity activity;

    PostDetailsSubscriber(LbbsPostViewActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onNext(Object result)
    {
        handlePostDetails((PostsDetailsApi) result);
    }

    public void onCompleted()
    {
        activity.loadingView.hideLoading();
        activity.loadingDetails = false;
    }

    protected void onError(ApiException apiException)
    {
        activity.loadingView.showFailure(apiException.getErrorMsg());
        activity.loadingDetails = false;
    }

    public void handlePostDetails(PostsDetailsApi result)
    {
        if(result.isRet())
        {
            // The activity's own postDetails object, not the result argument, is what gets shown
            // and parsed here.
            activity.showPostDetails(activity.postDetails);
            List replies = LbbsPostReplyInfo.fromPostDetails(activity.postDetails);
            activity.addReplies(replies);
            boolean success = result.isRet();
            int itemCount = 0;
            // A null list counts as 0 items; for example, a list of 10 gives onLoadFinished(true,
            // 10, isNot_have).
            if(result.getList() != null)
                itemCount = result.getList().size();
            activity.onLoadFinished(success, itemCount, result.isNot_have());
            activity.updateListView();
            activity.detailsLoaded = true;
            Logger.debug(activity.postDetails.toString());
        } else
        if(TextUtils.isEmpty(activity.postDetails.getAction()) || TextUtils.isEmpty(result.getKind_id()))
        {
            activity.showToast(result.msg);
        } else
        {
            int kindId;
            try
            {
                kindId = Integer.parseInt(result.getKind_id());
            }
            catch(Throwable throwable)
            {
                // For example, kind id "abc" still runs the handler with kind 0, and the
                // NumberFormatException then propagates out of this method.
                KindActionHandler.getInstance().handle(activity, result, 0, result.getAction());
                throw throwable;
            }
            KindActionHandler.getInstance().handle(activity, result, kindId, result.getAction());
        }
    }
}
