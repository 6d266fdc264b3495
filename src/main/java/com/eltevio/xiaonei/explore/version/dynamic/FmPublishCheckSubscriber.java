/*
 * Receives the server's check on whether the user may publish an FM post and passes the outcome to
 * the fragment. A passed check opens the FM post entry. A failed check shows a single-button
 * dialog whose extra int depends on the result code. An API error shows the error message instead.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.DynamicCheckApi;

class FmPublishCheckSubscriber extends ApiSubscriber {

    final ExploreDynamicFragment host;

    FmPublishCheckSubscriber(final ExploreDynamicFragment host) {
        this.host = host;
    }

    @Override
    public void onNext(Object result) {
        // The cast assumes the request emits a DynamicCheckApi; any other type throws
        // ClassCastException here.
        handleCheckResult((DynamicCheckApi) result);
    }

    @Override
    protected void onError(ApiException e) {
        host.showErrorMessage(e.getErrorMsg());
    }

    @Override
    public void onCompleted() {
    }

    public void handleCheckResult(final DynamicCheckApi api) {
        if (api.isRet()) {
            host.openFmPostEntry();
        } else {
            // A failed check with a code other than these three matches no case, so the user gets
            // no feedback.
            switch (api.code) {
                case "no_verified":
                    // 提示信息，并引导立即认证
                    host.showSingleButtonDialog(api.getMsg(), api.code, 0);
                    break;
                case "upper_limit":
                    // 提示信息，提示不能发布
                    host.showSingleButtonDialog(api.getMsg(), api.code, 1);
                    break;
                case "need_phone_verified":
                    // 提示信息，前往手机认证页
                    host.showSingleButtonDialog(api.getMsg(), api.code, 2);
                    break;
            }
        }
    }
}
