/*
 * Reports a post setting result in the activity's loading dialog, showing success text or the
 * server message, and closes the dialog when the stream completes.
 */
package selnotia.lbbs;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

class PostSettingSubscriber extends Subscriber {
    final LbbsPostViewActivity activity;

    PostSettingSubscriber(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleResult((ResultApi) o);
    }

    @Override
    public void onCompleted() {
        // This runs after onNext has written its message.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        // Errors leave the dialog open, because onCompleted does not follow onError.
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
