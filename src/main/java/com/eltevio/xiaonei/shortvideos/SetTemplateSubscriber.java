package com.eltevio.xiaonei.shortvideos;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

/**
 * Reports the template request result with toasts and closes the loading dialog.
 */
class SetTemplateSubscriber extends ApiSubscriber {
    final SetTemplateClickListener listener;

    SetTemplateSubscriber(SetTemplateClickListener paramSetTemplateClickListener) {
        listener = paramSetTemplateClickListener;
    }

    @Override
    public void onCompleted() {
        listener.activity.progressDialog.dismiss();
    }

    @Override
    public void onNext(Object paramObject) {
        handleResult((ResultApi) paramObject);
    }

    @Override
    protected void onError(ApiException paramApiException) {
        listener.activity.progressDialog.dismiss();
        // The "" prefix turns a null error message into the text "null" rather than an exception.
        Toast.makeText(listener.activity, "" + paramApiException.getErrorMsg(), Toast.LENGTH_SHORT).show();
    }

    public void handleResult(ResultApi paramResultApi) {
        if (paramResultApi.isRet()) {
            Toast.makeText(listener.activity, listener.activity.getString(R.string.xn_set_template_success), Toast.LENGTH_SHORT).show();
        } else {
            // The failure text is the fixed message with the server message added after it.
            Toast.makeText(listener.activity, listener.activity.getString(R.string.xn_set_template_fail) + paramResultApi.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
