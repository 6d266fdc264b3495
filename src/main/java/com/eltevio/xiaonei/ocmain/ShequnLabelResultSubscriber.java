/*
 * Handles the reply to attaching a label to the current community, reaching the activity through
 * ShequnLabelSubscriber. Every reply shows the server message; success also empties the label
 * input and reloads the community's selected labels.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

/*******************************
 * 根据Label id, 为社群加标签的回调
 */
class ShequnLabelResultSubscriber extends Subscriber<ResultApi> {
    final ShequnLabelSubscriber parent;

    ShequnLabelResultSubscriber(ShequnLabelSubscriber parent){
        this.parent = parent;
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
        parent.activity.showToast(e.getMessage());
    }

    public void handleResult(ResultApi resultApi){
        if(!resultApi.isRet())
            parent.activity.showToast(resultApi.msg);
        else{
            parent.activity.showToast(resultApi.msg);
            parent.activity.labelInput.setText("");
            parent.activity.loadSelectedLabels();
        }
    }
}
