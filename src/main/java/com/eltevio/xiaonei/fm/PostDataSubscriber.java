package com.eltevio.xiaonei.fm;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

/**
 * The result of setting the post's template, shown in the loading dialog, which then closes.
 */
class PostDataSubscriber extends ApiSubscriber<ResultApi> {
    final LoadingClickListener listener;

    PostDataSubscriber(LoadingClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(ResultApi api) {
        // Success shows the fixed success text and failure shows the server's message. Either way
        // the dialog closes.
        listener.activity.progressDialog.dismissWithMessage(api.isRet() ? "设置成功！" : api.getMsg());
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onError(ApiException exception) {
        // The dialog closes on errors too, so a failed request does not leave it open.
        listener.activity.progressDialog.dismissWithMessage(exception.getErrorMsg());
    }
}
