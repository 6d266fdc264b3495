/*
 * First step of adding a label to a community: it receives the created or found label and, on
 * success, sends a second request attaching that tag id to the community whose id is stored in the
 * app config. The reply to that request goes to ShequnLabelResultSubscriber; failures of either
 * step are toasted.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.LabelEntity;
import com.eltevio.dgc.util.UserHelper;

import rx.Subscriber;

/*****************************
 * 为当前社群设置标签的回调
 */
class ShequnLabelSubscriber extends Subscriber<LabelEntity> {
    final SettingShequnClassAndLabelsActivity activity;

    ShequnLabelSubscriber(SettingShequnClassAndLabelsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onNext(LabelEntity labelEntity){
        handleLabelEntity(labelEntity);
    }

    @Override
    public void onCompleted(){

    }

    @Override
    public void onError(Throwable e){
        activity.showToast(e.getMessage());
    }

    public void handleLabelEntity(LabelEntity labelEntity){
        if(!labelEntity.isRet())
            activity.showToast(labelEntity.msg);
        else{
                // Chained request: tag id from the first reply, the two fixed values 1 and 1, and
                // the stored community id; RxSchedulers.applySchedulers sets the threads before
                // subscribing.
                ApiClient
                    .getApiService()
                    .setShequnTag(labelEntity.getTag_id(), 1, 1, UserHelper.AppConfig.getInstance().getShequnId())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ShequnLabelResultSubscriber(this));
        }
    }
}
