/*
 * Shows community hot labels in batches and keeps the activity's pageIndex as the running offset.
 * Each full batch is displayed and the offset advances by its size; a short batch after the first
 * one resets the offset and asks the activity to load again. Failures are toasted.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.HotLabelApi;
import com.eltevio.xiaonei.ocmain.adapter.HotLabelAdapter;

import rx.Subscriber;

/******************************
 * 社群热门标签的回调
 */
class ShequnHotLabelSubscriber extends Subscriber<HotLabelApi> {
    final SettingShequnClassAndLabelsActivity activity;

    ShequnHotLabelSubscriber(SettingShequnClassAndLabelsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onNext(HotLabelApi hotLabelApi){
        handleHotLabels(hotLabelApi);
    }

    @Override
    public void onCompleted(){

    }

    @Override
    public void onError(Throwable e){
        activity.showToast(e.getMessage());
    }

    public void handleHotLabels(HotLabelApi hotLabelApi){
        if(!hotLabelApi.isRet())
            activity.showToast(hotLabelApi.msg);
        else{
            // Fewer than 8 items past the first page wraps the offset to 0 and reloads from the first page.
            if(hotLabelApi.getList().size()<8 && activity.pageIndex>0){
                // Example: at pageIndex 16 a reply of 5 items resets to 0 and reloads; at
                // pageIndex 0 the same 5 items are shown, so a short first batch cannot loop.
                activity.pageIndex = 0;
                activity.loadHotLabels();
            }else{
                activity.hotAdapter = new HotLabelAdapter(activity,hotLabelApi.getList(),1,false);
                activity.hotGrid.setAdapter(activity.hotAdapter);
                activity.hotAdapter.notifyDataSetChanged();
                // Example: a batch of 8 at offset 0 moves pageIndex to 8 for the next request.
                activity.pageIndex+=hotLabelApi.getList().size();
            }
        }
    }
}
