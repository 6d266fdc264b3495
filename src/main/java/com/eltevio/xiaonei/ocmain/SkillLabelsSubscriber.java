/*
 * Refreshes the user's selected skills from the server reply. A failed reply is toasted; a
 * successful one replaces the contents of the activity's skillLabels and tells selectedAdapter the
 * data changed.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.LabelsApi;

import rx.Subscriber;

/*****************************
 * SkillLabels回调
 */
class SkillLabelsSubscriber extends Subscriber<LabelsApi> {
    final SettingPersonalSkillsActivity activity;

    SkillLabelsSubscriber(SettingPersonalSkillsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onNext(LabelsApi labelsApi){
        handleLabels(labelsApi);
    }

    @Override
    public void onCompleted(){

    }

    @Override
    public void onError(Throwable e){
        activity.showToast(e.getMessage());
    }

    public void handleLabels(LabelsApi labelsApi){
        if(!labelsApi.isRet())
            activity.showToast(labelsApi.msg);
        else{
            // The list is cleared and refilled in place, not replaced, so the grid updates only if
            // selectedAdapter reads this same list.
            activity.skillLabels.clear();
            activity.skillLabels.addAll(labelsApi.getSkill_tags());
            activity.selectedAdapter.notifyDataSetChanged();
        }
    }
}
