/*
 * Reports the result of the setTemplate call started by RetryClickListener as a toast on the
 * activity. The loading dialog opened by the listener is closed on error or on completion, and
 * onNext chooses between the success and failure toasts.
 */
package selnotia.lbbs;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

class RetrySubscriber extends ApiSubscriber {
    final RetryClickListener parent;

    RetrySubscriber(RetryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(Object o) {
        handleResult((ResultApi) o);
    }

    @Override
    protected void onError(ApiException apiException) {
        parent.activity.loadingDialog.dismiss();
        // Prefixing "" turns a null error message into the text "null" instead of passing null to
        // makeText.
        Toast.makeText(parent.activity, "" + apiException.getErrorMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompleted() {
        parent.activity.loadingDialog.dismiss();
    }

    public void handleResult(ResultApi result) {
        if (result.isRet()) {
            Toast.makeText(parent.activity, parent.activity.getString(R.string.xn_set_template_success), Toast.LENGTH_SHORT).show();
        } else {
            // The failure text is the localized prefix with the server's message appended.
            Toast.makeText(parent.activity, parent.activity.getString(R.string.xn_set_template_fail) + result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
