/*
 * Reports the outcome of a settings request in the activity's settingDialog. A successful
 * ResultApi shows a success message and a failed one shows its msg. An error shows the exception
 * message, and onCompleted, which follows onNext, dismisses the dialog.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

class SettingResultSubscriber extends Subscriber {

    final ExploreCommodityDetailsActivity activity;

    SettingResultSubscriber(ExploreCommodityDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.settingDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        activity.settingDialog.showMessage(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        handleSettingResult((ResultApi) o);
    }

    public void handleSettingResult(ResultApi settingsApi){
        if (settingsApi.isRet()){
            activity.settingDialog.showMessage("设置成功！");
        }else{
            activity.settingDialog.showMessage(settingsApi.msg);
        }
    }
}
