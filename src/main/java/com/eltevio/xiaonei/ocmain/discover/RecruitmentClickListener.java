/*
 * Sends a join request for the tapped recruitment entry and lets JoinSubscriber show the result.
 */
package com.eltevio.xiaonei.ocmain.discover;

import android.view.View;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.RecruitmentListApi;

class RecruitmentClickListener implements View.OnClickListener {
    /**
     * JoinSubscriber reads entity and outer through this listener, which is why both fields stay
     * package-visible.
     */
    final RecruitmentListApi.RecruitmentEntity entity;
    final RecruitmentAdapter outer;

    RecruitmentClickListener(RecruitmentAdapter o,RecruitmentListApi.RecruitmentEntity e) {
        this.outer=o;
        this.entity = e;
    }
    @Override
    public void onClick(View v) {
        ApiClient.getApiService().enterShequnMulti(entity.getApp_kind())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new JoinSubscriber(this));
    }
}
