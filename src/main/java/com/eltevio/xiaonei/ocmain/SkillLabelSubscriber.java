/*
 * First step of adding a skill: it receives the created or found label and, on success, sends a
 * second request attaching that tag id to the user with the kind and level given at construction.
 * The reply goes to SkillLabelResultSubscriber; failures of either step are toasted.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.LabelEntity;

import rx.Subscriber;

/***********************************
 * 创建技能标签的回调
 */
class SkillLabelSubscriber extends Subscriber<LabelEntity> {
    final SettingPersonalSkillsActivity activity;
    /**
     * kind and level are passed on unchanged to setUserTag.
     */
    final int kind, level;

    SkillLabelSubscriber(SettingPersonalSkillsActivity activity ,int kind, int level){
        this.activity = activity;
        this.kind = kind;
        this.level = level;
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
            // Chained request; RxSchedulers.applySchedulers sets the threads before
            // SkillLabelResultSubscriber receives the reply.
            ApiClient
                .getApiService()
                .setUserTag(labelEntity.getTag_id(),kind, level)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SkillLabelResultSubscriber(this));
        }
    }
}
