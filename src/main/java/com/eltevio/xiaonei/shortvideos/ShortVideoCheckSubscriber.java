/*
 * Checks whether the user may record a short video: a successful check starts recording, while a
 * failed one maps its code to a verify dialog action. Errors only show a toast.
 */
package com.eltevio.xiaonei.shortvideos;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.DynamicCheckApi;

class ShortVideoCheckSubscriber extends ApiSubscriber {
    final ShortVideosActivity activity;

    ShortVideoCheckSubscriber(ShortVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Object result) {
        handleCheckResult((DynamicCheckApi) result);
    }

    @Override
    protected void onError(ApiException e) {
        activity.showToast(e.getErrorMsg());
    }

    public void handleCheckResult(DynamicCheckApi checkApi) {
        if (checkApi.isRet()) {
            activity.startVideoRecord();
            return;
        }
        String code = checkApi.code;
        // In VerifyDialogClickListener action 0 starts ApplyForVActivity, 2 starts PhoneActivity
        // and 1, kept for upper_limit, only closes the dialog; unknown codes show nothing.
        int action = 1;
        switch (code) {
            case "no_verified":
                action = 0;
                break;
            case "need_phone_verified":
                action = 2;
                break;
            case "upper_limit":
                break;
            default:
                return;
        }
        activity.showVerifyDialog(checkApi.getMsg(), code, action);
    }
}
