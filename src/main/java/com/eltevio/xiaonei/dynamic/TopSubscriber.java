package com.eltevio.xiaonei.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

/** Recommend (top false) or cancel recommend (top true): flips the recommend flag on success; shows the message. */
class TopSubscriber extends ApiSubscriber<ResultApi> {
    final DynamicDetailInfoActivity activity;
    final boolean top;

    TopSubscriber(DynamicDetailInfoActivity activity, boolean top) {
        this.activity = activity;
        this.top = top;
    }

    @Override
    public void onNext(ResultApi result) {
        if (result.isRet()) {
            activity.dynamicDetail.is_hot = !activity.dynamicDetail.is_hot;
        }
        activity.showToast(result.msg);
    }

    @Override
    protected void onError(ApiException exception) {
        activity.showToast(exception.getErrorMessage());
    }

    @Override
    public void onCompleted() {
    }
}
