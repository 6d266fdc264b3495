/*
 * Handles the result of deleting one reply from a DynamicDetailInfoActivity. On success it removes
 * the reply from itemList, notifies the adapter and lowers praiseCount.count. A failed result
 * shows its msg through showError. Request errors reach the empty onError and change nothing.
 */
package com.eltevio.xiaonei.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.DynamicReplyApi;
import com.eltevio.dgc.entity.api.ResultApi;

class DeleteReplySubscriber extends ApiSubscriber {
    final DynamicDetailInfoActivity activity;
    final DynamicReplyApi reply;

    DeleteReplySubscriber(DynamicDetailInfoActivity activity, DynamicReplyApi ocDynamicReplyApi) {
        this.activity = activity;
        this.reply = ocDynamicReplyApi;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onError(ApiException ex) {
    }

    @Override
    public void onNext(Object data) {
        removeReply((ResultApi) data);
    }

    public void removeReply(ResultApi result) {
        if (result.isRet()) {
            // The index is read before removal, because indexOf returns -1 once the reply is gone.
            int tempReplyIndex = activity.itemList.indexOf(reply);
            activity.itemList.remove(reply);
            activity.multiTypeAdapter.notifyItemRemoved(tempReplyIndex);
            activity.praiseCount.count--;
            // When the last reply goes, a NoReplyItem is appended; position 2 is correct only if
            // two items come before it.
            if (activity.praiseCount.count == 0) {
                activity.itemList.add(new NoReplyItem());
                activity.multiTypeAdapter.notifyItemInserted(2);
            }
            if (activity.praiseCount.count < 0) {
                activity.praiseCount.count = 0;
            }
            activity.multiTypeAdapter.notifyItemChanged(1);
            return;
        }
        activity.showError(result.msg);
    }
}
