/*
 * Handles the reply to saving a new profit ratio on SettingProfitRatioActivity. The server's
 * message is toasted for every reply. On success the screen closes and a ProfitDetail carrying
 * "refresh" is posted on the default EventBus for its subscribers. A failed request toasts the
 * exception message.
 */
package com.eltevio.xiaonei.participation.in.profit;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.xiaonei.participation.in.profit.model.ProfitDetail;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class SettingProfitRatioSubscriber extends Subscriber<ResultApi> {
    final SettingProfitRatioActivity activity;

    SettingProfitRatioSubscriber(SettingProfitRatioActivity activity){
        this.activity = activity;
    }

    @Override
    public void onNext(ResultApi resultApi) {
        handleResult(resultApi);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showToast(e.getMessage());
    }

    public void handleResult(ResultApi resultApi){
        activity.showToast(resultApi.msg);

        // On a failed reply the screen stays open and no event is posted.
        if(resultApi.isRet()){
            activity.finish();

            EventBus.getDefault().post(new ProfitDetail("refresh"));
        }
    }
}
