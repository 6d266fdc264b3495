/*
 * Reports the template request started by SetTemplateClickListener, reaching the activity through
 * that listener. The progress dialog is dismissed on completion or on error, and each outcome
 * shows a toast: the success text, the failure text followed by the server message, or the error
 * message.
 */
package com.eltevio.xiaonei.shortvideos;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

class SetTemplateSubscriber extends ApiSubscriber {
    final SetTemplateClickListener listener;

    SetTemplateSubscriber(SetTemplateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
        listener.activity.progressDialog.dismiss();
    }

    @Override
    public void onNext(Object result) {
        handleResult((ResultApi) result);
    }

    @Override
    protected void onError(ApiException e) {
        listener.activity.progressDialog.dismiss();
        // The empty string prefix gives the text null when getErrorMsg returns null.
        Toast.makeText(listener.activity, "" + e.getErrorMsg(), Toast.LENGTH_SHORT).show();
    }

    public void handleResult(ResultApi resultApi) {
        if (resultApi.isRet()) {
            Toast.makeText(listener.activity, listener.activity.getString(R.string.xn_set_template_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(listener.activity, listener.activity.getString(R.string.xn_set_template_fail) + resultApi.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
