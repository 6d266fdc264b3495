/*
 * Handles a ShequnRecruitmentApi response for the recruitment screen. On success it saves a
 * screenshot, opens ShareRecruitmentActivity with the recruitment size, the from_info_activity
 * flag and the screenshot path, then finishes the recruitment screen. A false response flag or a
 * stream error is shown in the loading dialog, and completion dismisses it.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;

import com.eltevio.dgc.entity.api.ShequnRecruitmentApi;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.log.Logger;

import rx.Subscriber;

class RecruitmentShareSubscriber extends Subscriber {
    final RecruitmentActivity activity;
    final LoadingDialog loadingDialog;

    RecruitmentShareSubscriber(RecruitmentActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onNext(Object o) {
        handleRecruitment((ShequnRecruitmentApi) o);
    }

    @Override
    public void onCompleted() {
        loadingDialog.dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        loadingDialog.showError(e.getMessage());
    }


    public void handleRecruitment(ShequnRecruitmentApi shequnRecruitmentApi) {
        if (!shequnRecruitmentApi.isRet()) {
            loadingDialog.showError(shequnRecruitmentApi.msg);
        } else {
            // saveScreenshot runs before imagePath is read below, so the snapShot_url extra
            // carries whatever path the activity holds after saving.
            activity.saveScreenshot(false);
            Intent intent = new Intent(activity, ShareRecruitmentActivity.class);
            intent.putExtra("recruit_size", shequnRecruitmentApi.getSize());
            intent.putExtra("from_info_activity", activity.fromInfoActivity);
            intent.putExtra("snapShot_url", activity.imagePath);
            Logger.debug("SNAPSHOT_URL==" + activity.imagePath);
            Logger.debug("RECRUIT_SIZE==" + shequnRecruitmentApi.getSize());
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
