/*
 * Appends another page of replies to the post view. A successful CommonResult is serialized with
 * Gson and reparsed as a JSONObject for LbbsPostReplyInfo.fromJson. The replies are then added,
 * the page size is reported to onLoadFinished with false as the third argument, and the list is
 * refreshed. A failed result changes nothing here, and loadingReplies is cleared on completion or
 * error.
 */
package selnotia.lbbs;

import com.google.gson.Gson;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.content.CommonResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ReplyListSubscriber extends ApiSubscriber
{

    final LbbsPostViewActivity activity;

    ReplyListSubscriber(LbbsPostViewActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onNext(Object result)
    {
        handleReplyList((CommonResult) result);
    }

    protected void onError(ApiException apiException)
    {
        apiException.printStackTrace();
        activity.loadingReplies = false;
    }

    public void onCompleted()
    {
        activity.loadingReplies = false;
    }

    public void handleReplyList(CommonResult result)
    {
        if(result.isRet())
        {
            JSONObject json;
            try
            {
                json = new JSONObject((new Gson()).toJson(result));
            }catch(JSONException e)
            {
                e.printStackTrace();
                // When reparsing fails, fromJson receives null as its JSON argument.
                json = null;
            }
            List replies = LbbsPostReplyInfo.fromJson(activity.postDetails, json);
            activity.addReplies(replies);
            // For example, getT() holding 20 items reports onLoadFinished(true, 20, false).
            activity.onLoadFinished(result.isRet(), ((List)result.getT()).size(), false);
            activity.updateListView();
        }
    }
}
