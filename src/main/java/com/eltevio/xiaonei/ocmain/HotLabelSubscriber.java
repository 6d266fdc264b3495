package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.HotLabelApi;
import com.eltevio.xiaonei.ocmain.adapter.HotLabelAdapter;

import rx.Subscriber;

/******************************
 * Interest Labels的回调
 */
class HotLabelSubscriber extends Subscriber<HotLabelApi> {
    final SettingPersonalInterestActivity activity;

    HotLabelSubscriber(SettingPersonalInterestActivity activity){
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
            // Fewer than 8 items past the first page is treated as the end of the list: the offset
            // wraps to 0 and the first page is requested again.
            if(hotLabelApi.getList().size()<8 && activity.pageIndex!=0){
                activity.pageIndex = 0;
                activity.loadHotLabels();
            }else{
                activity.hotLabelAdapter = new HotLabelAdapter(activity,hotLabelApi.getList(),1,true);
                activity.hotGrid.setAdapter(activity.hotLabelAdapter);
                activity.hotLabelAdapter.notifyDataSetChanged();
                // The offset grows by the number received, e.g. 0 then 8 then 16 for pages of 8.
                activity.pageIndex+=hotLabelApi.getList().size();
            }
        }
    }
}
