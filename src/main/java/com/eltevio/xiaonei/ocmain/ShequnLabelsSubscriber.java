/*
 * Shows the labels already set on the community in a grid with deletable items. A successful
 * reply, or a failed one whose message is exactly 没有数据, rebuilds the grid adapter from the reply's
 * list. Any other failure is only toasted.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.ShequnLabelsApi;
import com.eltevio.xiaonei.ocmain.adapter.DeletableShequnLabelAdapter;

import rx.Subscriber;

/*****************************
 * 返回社群标签的回调
 */
class ShequnLabelsSubscriber extends Subscriber<ShequnLabelsApi> {
    final SettingShequnClassAndLabelsActivity activity;

    ShequnLabelsSubscriber(SettingShequnClassAndLabelsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onNext(ShequnLabelsApi shequnLabelsApi){
        handleShequnLabels(shequnLabelsApi);
    }

    @Override
    public void onCompleted(){

    }

    @Override
    public void onError(Throwable e){
        activity.showToast(e.getMessage());
    }

    public void handleShequnLabels(ShequnLabelsApi shequnLabelsApi){
        if(!shequnLabelsApi.isRet()){
            // This one message is handled like success, so the grid is refreshed instead of a
            // toast being shown.
            if("没有数据".equals(shequnLabelsApi.msg)){
                activity.labelAdapter = new DeletableShequnLabelAdapter(activity, shequnLabelsApi.getList());
                activity.selectedGrid.setAdapter(activity.labelAdapter);
                activity.labelAdapter.notifyDataSetChanged();
            }else
                activity.showToast(shequnLabelsApi.getMsg());
        }else{
            // A new adapter is created each time rather than updating the previous one.
            activity.labelAdapter = new DeletableShequnLabelAdapter(activity, shequnLabelsApi.getList());
            activity.selectedGrid.setAdapter(activity.labelAdapter);
            activity.labelAdapter.notifyDataSetChanged();
        }
    }
}
