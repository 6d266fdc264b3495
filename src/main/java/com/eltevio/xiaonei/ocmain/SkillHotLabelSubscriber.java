/*
 * Shows hot skill labels in batches and keeps the activity's pageIndex as the running offset. A
 * full batch is displayed and the offset advances by its size; a short batch after the first
 * resets the offset and reloads via loadHotSkills. Failures are toasted.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.HotLabelApi;
import com.eltevio.xiaonei.ocmain.adapter.HotLabelAdapter;

import rx.Subscriber;

/******************************
 * 热门技能标签的回调
 */
class SkillHotLabelSubscriber extends Subscriber<HotLabelApi> {
    final SettingPersonalSkillsActivity activity;

    SkillHotLabelSubscriber(SettingPersonalSkillsActivity activity){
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
            if(hotLabelApi.getList().size()<8 && activity.pageIndex != 0){
                // Example: at pageIndex 24 a reply of 3 items resets to 0 and reloads; at
                // pageIndex 0 the same 3 items are shown, so the reload cannot repeat forever.
                activity.pageIndex = 0;
                activity.loadHotSkills();
            }else{
                activity.hotAdapter = new HotLabelAdapter(activity,hotLabelApi.getList(),2,true);
                activity.hotGrid.setAdapter(activity.hotAdapter);
                activity.hotAdapter.notifyDataSetChanged();
                // Example: a batch of 8 at offset 8 moves pageIndex to 16.
                activity.pageIndex += hotLabelApi.getList().size();
            }
        }
    }
}
