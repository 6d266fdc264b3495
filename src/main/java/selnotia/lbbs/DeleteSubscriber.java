/*
 * Reports the outcome of a post-delete request sent from LbbsPostViewActivity. A successful result
 * shows a success toast and closes the activity. A failed result toasts the failure text plus the
 * server message. Both onError and onCompleted clear the activity's deleting flag, so a later
 * delete can be sent.
 */
package selnotia.lbbs;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

class DeleteSubscriber extends ApiSubscriber
{

    final LbbsPostViewActivity activity;

    DeleteSubscriber(LbbsPostViewActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onNext(Object result)
    {
        handleDeleteResult((ResultApi) result);
    }

    protected void onError(ApiException apiException)
    {
        activity.deleting = false;
        Toast.makeText(activity.context, apiException.getErrorMsg(), Toast.LENGTH_SHORT).show();
    }

    public void onCompleted()
    {
        activity.deleting = false;
    }

    public void handleDeleteResult(ResultApi result)
    {
        if(result.isRet())
        {
            Toast.makeText(activity.context, activity.getString(R.string.oc_posts_details_delete_success), Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        } else
        {
            // The server message is appended straight after the localized failure text, with no
            // separator between them.
            Toast.makeText(activity.context, (new StringBuilder()).append(activity.getString(R.string.oc_posts_details_delete_fail)).append(result.getMsg()).toString(), Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
