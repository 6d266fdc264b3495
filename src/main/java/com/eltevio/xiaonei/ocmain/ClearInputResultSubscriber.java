/*
 * Handles the reply after an interest label is attached to the user, reaching the activity through
 * the LabelEntitySubscriber that issued the request. Every reply shows the server message; only
 * success also empties the input box and reloads the selected interests.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

/***************************
 * 添加兴趣标签后清空输入框并刷新的回调
 */
class ClearInputResultSubscriber extends Subscriber<ResultApi> {
    /**
     * Held instead of an activity reference; every UI call goes through owner.activity.
     */
    final  LabelEntitySubscriber owner;

    ClearInputResultSubscriber(LabelEntitySubscriber owner){
        this.owner = owner;
    }

    @Override
    public void onNext(ResultApi resultApi){
        handleResult(resultApi);
    }

    @Override
    public void onCompleted(){

    }

    @Override
    public void onError(Throwable e){
        owner.activity.showToast(e.getMessage());
    }

    public void handleResult(ResultApi resultApi){
        if(!resultApi.isRet())
            owner.activity.showToast(resultApi.msg);
        else{
            owner.activity.showToast(resultApi.msg);
            owner.activity.inputEditText.setText("");
            owner.activity.loadSelectedInterests();
        }
    }
}
