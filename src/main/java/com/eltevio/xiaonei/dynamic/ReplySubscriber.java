package com.eltevio.xiaonei.dynamic;

import android.app.Activity;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

class ReplySubscriber extends ApiSubscriber {
    final DynamicReplyDetailActivity activity;

    ReplySubscriber(DynamicReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onError(ApiException ex) {
    }

    @Override
    public void onNext(Object data) {
        onReplySent((ResultApi) data);
    }

    /**
     * After a successful send, the count shown is the old sub_reply_num plus one; the offset reset
     * makes the next load start from the top. RESULT_OK lets the caller know to refresh. A failed
     * send changes nothing.
     */
    public void onReplySent(ResultApi result) {
        if (result.isRet()) {
            // sub_reply_num is a string; a non-numeric value makes parseInt throw.
            int count = Integer.parseInt(activity.replyInfo.sub_reply_num) + 1;
            activity.replyCountText.setText("回复 " + count);
            activity.replyOffset = 0;
            activity.refreshHeader();
            activity.setResult(Activity.RESULT_OK);
        }
    }
}
