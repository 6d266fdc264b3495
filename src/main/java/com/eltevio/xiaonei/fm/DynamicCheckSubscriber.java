/*
 * Decides what happens after a publish pre-check for NewFmShowActivity. An accepted check opens
 * the publish screen, a refused one shows a verification dialog chosen by the response code, and a
 * request error is shown as a tip.
 */
package com.eltevio.xiaonei.fm;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.DynamicCheckApi;

class DynamicCheckSubscriber extends ApiSubscriber<DynamicCheckApi> {
    final NewFmShowActivity activity;

    DynamicCheckSubscriber(NewFmShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(DynamicCheckApi api) {
        handleDynamicCheck(api);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    protected void onError(ApiException exception) {
        activity.showTip(exception.getErrorMsg());
    }

    public void handleDynamicCheck(DynamicCheckApi api) {
        if (api.isRet()) {
            activity.openPublish();
        } else {
            // Each known code maps to the dialogType that VerifyDialogClickListener acts on:
            // "no_verified" gives 0, "upper_limit" gives 1 and "need_phone_verified" gives 2. Any
            // other code is ignored and no message is shown.
            switch (api.code) {
                case "no_verified":
                    activity.showVerifyDialog(api.getMsg(), api.code, 0);
                    break;
                case "upper_limit":
                    activity.showVerifyDialog(api.getMsg(), api.code, 1);
                    break;
                case "need_phone_verified":
                    activity.showVerifyDialog(api.getMsg(), api.code, 2);
                    break;
                default:
                    break;
            }
        }
    }
}
