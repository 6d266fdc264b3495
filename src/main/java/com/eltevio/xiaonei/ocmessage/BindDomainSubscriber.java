/*
 * Serves every domain action. The action string given at construction decides only whether a
 * successful answer is announced.
 */
package com.eltevio.xiaonei.ocmessage;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.DoMainApi;

/**
 * The domain answer: the bound domain goes into the field; a change's result is shown.
 */
class BindDomainSubscriber extends ApiSubscriber<DoMainApi> {
    final BinderDomainActivity activity;
    final String action;

    BindDomainSubscriber(BinderDomainActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onNext(DoMainApi api) {
        if (api.isRet()) {
            // On success the field shows the domain the server returned, whether the action was a
            // read, a set or a delete.
            activity.nameInput.setText(api.getDomainname_url());
        }
        // A successful "get" stays silent; every other action, and every failure, shows the
        // server's message.
        if (!"get".equals(action) || !api.isRet()) {
            activity.showToast(api.getMsg());
        }
    }

    @Override
    protected void onError(ApiException e) {
        // Errors that arrive as ApiException show the exception's display message.
        activity.showToast(e.getDisplayMessage());
    }

    @Override
    public void onCompleted() {
    }
}
