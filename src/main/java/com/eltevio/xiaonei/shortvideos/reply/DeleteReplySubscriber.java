/*
 * Handles the answer to one reply deletion for ReplyListAdapter. Success, refusal and request
 * error each reset the adapter's requesting flag, which requestDeleteReply set. Only success
 * removes the reply from the adapter's list and refreshes the rows, while a refusal adds the
 * server message to the failure text.
 */
package com.eltevio.xiaonei.shortvideos.reply;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.lbbs.LbbsPostReplyInfo;
import selnotia.zhuanlingqian.R;

class DeleteReplySubscriber extends ApiSubscriber {
    final ReplyListAdapter adapter;
    final LbbsPostReplyInfo reply;

    DeleteReplySubscriber(ReplyListAdapter adapter, LbbsPostReplyInfo reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onNext(Object result) {
        handleDeleteResult((ResultApi) result);
    }

    @Override
    protected void onError(ApiException e) {
        adapter.requesting = false;
        Toast.makeText(adapter.context, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompleted() {

    }

    public void handleDeleteResult(ResultApi resultApi) {
        if (resultApi.isRet()) {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.oc_posts_details_delete_success), Toast.LENGTH_SHORT).show();
            adapter.requesting = false;
            // replies is the same list object the adapter renders and its creator passed in, so
            // the row disappears only once notifyDataSetChanged runs.
            adapter.replies.remove(reply);
            adapter.notifyDataSetChanged();
        } else {
            // A server refusal clears the flag so the user can try again.
            adapter.requesting = false;
            Toast.makeText(adapter.context, adapter.context.getString(R.string.oc_posts_details_delete_fail) + resultApi.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
