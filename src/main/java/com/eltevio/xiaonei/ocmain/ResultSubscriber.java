/*
 * Handles the reply to a description update on the detail activity: a success rewrites the
 * description view, while a false ret or a stream error shows a toast.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

/**
     * 简介
     */
    class ResultSubscriber extends ApiSubscriber {

        final CreateAssociationSuccessfulActivity activity;

        ResultSubscriber(CreateAssociationSuccessfulActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onNext(Object o) {
            ResultApi resultApi = (ResultApi) o;
            handleResult(resultApi);
        }

        @Override
        protected void onError(ApiException exception) {
            activity.showToast(exception.getErrorMessage());
        }

        @Override
        public void onCompleted() {

        }

        public void handleResult(ResultApi resultApi) {
            if (resultApi.isRet()) {
                // The text is reread from the activity's stored page reply, so that reply must
                // already hold the new description; if none has been stored, this line throws
                // NullPointerException.
                activity.infoText.setText(activity.communityPageApi.getApp_desc());
            } else {
                activity.showToast(resultApi.msg);
            }
        }
    }
