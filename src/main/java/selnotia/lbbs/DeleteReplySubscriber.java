/*
 * Receives the response to a sub-reply delete request and tells the user how it went. On success
 * it removes the reply from the adapter's list, redraws the list and posts a refresh event; on
 * failure it shows the server message. The context, list and reply are reached through the confirm
 * listener and then the delete listener.
 */
package selnotia.lbbs;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.xiaonei.shortvideos.event.RefreshEvent;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;

class DeleteReplySubscriber extends ApiSubscriber {
    final DeleteReplyConfirmListener parent;

    DeleteReplySubscriber(DeleteReplyConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(Object o) {
        handleResult((ResultApi) o);
    }

    @Override
    protected void onError(ApiException apiException) {

    }

    @Override
    public void onCompleted() {

    }

    /**
     * Both branches show a toast; only success changes the list.
     */
    public void handleResult(ResultApi result) {
        if (result.isRet()) {
            Toast.makeText(parent.parent.adapter.context,
                    parent.parent.adapter.context.getString(R.string.oc_posts_details_delete_success), Toast.LENGTH_SHORT).show();
            // If the adapter never got a list, removal is skipped but the success toast is still
            // shown.
            if (parent.parent.adapter.replies != null) {
                // remove relies on equals, which PostSubReplyInfo does not override, so only this
                // exact reply object is taken out.
                parent.parent.adapter.replies.remove(parent.parent.reply);
                parent.parent.adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new RefreshEvent("refresh"));
            }
        } else {
            // The failure text is the localized prefix followed directly by the server's message.
            Toast.makeText(parent.parent.adapter.context,
                    parent.parent.adapter.context.getString(R.string.oc_posts_details_delete_fail) + result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
