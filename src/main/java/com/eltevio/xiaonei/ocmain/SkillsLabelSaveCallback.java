/*
 * First step of adding a skill label. It receives the created tag entity and, on success, attaches
 * its tag id to the current app kind with a second request whose reply goes to
 * SkillsLabelAddCallback. It mirrors LabelSaveCallback, except that the second argument of
 * setShequnTag is 2 instead of 1.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.LabelEntity;
import com.eltevio.dgc.util.config.AppConfig;

import rx.Subscriber;

class SkillsLabelSaveCallback extends Subscriber {
    final SettingShequnSkillsActivity activity;

    SkillsLabelSaveCallback(SettingShequnSkillsActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onNext(Object obj) {
        handleLabelEntity((LabelEntity) obj);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable th) {
        activity.showToast(th.getMessage());
    }

    public void handleLabelEntity(LabelEntity labelEntity) {
        if (!labelEntity.isRet()) {
            activity.showToast(labelEntity.msg);
            return;
        }
        ApiClient.getApiService().setShequnTag(labelEntity.getTag_id(), 2, 1, AppConfig.getInstance().getAppKind()).compose(RxSchedulers.applySchedulers()).subscribe(new SkillsLabelAddCallback(this));
    }
}
