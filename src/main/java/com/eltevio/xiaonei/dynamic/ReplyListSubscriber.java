/*
 * Appends a page of replies to the detail list and reports only the inserted range to the adapter,
 * so earlier rows stay in place. A failed page before any replies have loaded adds a NoReplyItem
 * placeholder; a failure after earlier pages changes nothing.
 */
package com.eltevio.xiaonei.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.DynamicReplyListApi;

class ReplyListSubscriber extends ApiSubscriber {
    final DynamicDetailInfoActivity activity;

    ReplyListSubscriber(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleResult((DynamicReplyListApi) o);
    }

    @Override
    protected void onError(ApiException exception) {

    }

    @Override
    public void onCompleted() {

    }

    public void handleResult(DynamicReplyListApi replyListApi) {
        if (replyListApi.isRet()) {
            activity.replyLoaded += replyListApi.size;
            int insertStart = activity.itemList.size();
            activity.itemList.addAll(replyListApi.reply_list);
            // Inserted range starts at the previous end of the list.
            activity.multiTypeAdapter.notifyItemRangeInserted(insertStart, replyListApi.size);
            // Only a successful page clears loadingMore; a failure leaves the flag as it was.
            activity.loadingMore = false;
        } else {
            if (activity.replyLoaded == 0) {
                activity.itemList.add(new NoReplyItem());
                activity.multiTypeAdapter.notifyDataSetChanged();
            }
        }
    }
}
