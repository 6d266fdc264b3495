/*
 * Fills the interest screen's label list from a labels response. On success interestLabels is
 * cleared and refilled with the hobby tags, then selectedAdapter is notified so the list redraws.
 * A failed result or a stream error shows a toast and leaves the list unchanged.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.LabelsApi;

import rx.Subscriber;

class LabelsSubscriber extends Subscriber<Object> {
    final SettingPersonalInterestActivity activity;

    LabelsSubscriber(SettingPersonalInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        handleLabels((LabelsApi) object);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this.activity.showToast(e.getMessage());
    }

    public void handleLabels(LabelsApi labelsApi) {
        if (labelsApi.isRet()) {
            this.activity.interestLabels.clear();
            this.activity.interestLabels.addAll(labelsApi.getHobby_tags());
            this.activity.selectedAdapter.notifyDataSetChanged();
            return;
        }
        this.activity.showToast(labelsApi.msg);
    }
}
