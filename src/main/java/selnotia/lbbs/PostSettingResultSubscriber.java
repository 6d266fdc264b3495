/*
 * Subscriber for a post setting request that shows the result in the activity's loading dialog: a
 * fixed success text or the server's message.
 */
package selnotia.lbbs;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

class PostSettingResultSubscriber extends Subscriber {
    final LbbsPostViewActivity activity;

    PostSettingResultSubscriber(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleResult((ResultApi) o);
    }

    @Override
    public void onCompleted() {
        // Completion follows onNext, which has already set the message, and closes the dialog.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        // On error the dialog stays open with the exception message, since onCompleted is not
        // called after onError.
        activity.loadingDialog.showMessage(e.getMessage());
    }

    public void handleResult(ResultApi result) {
        if (result.isRet()) {
            activity.loadingDialog.showMessage("设置成功！");
        } else {
            activity.loadingDialog.showMessage(result.msg);
        }
    }
}
