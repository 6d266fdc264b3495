/*
 * Shows a page of hot labels in the skills activity's grid and advances hotOffset by the page
 * size, so the next load asks for the following page. A short page after the first triggers a
 * reload from offset zero instead of being shown.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.HotLabelApi;
import com.eltevio.xiaonei.ocmain.adapter.HotLabelAdapter;

import rx.Subscriber;

class SkillsHotLabelCallback extends Subscriber {
    final SettingShequnSkillsActivity activity;

    SkillsHotLabelCallback(SettingShequnSkillsActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onNext(Object obj) {
        handleHotLabels((HotLabelApi) obj);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable th) {
        activity.showToast(th.getMessage());
    }

    public void handleHotLabels(HotLabelApi hotLabelApi) {
        if (!hotLabelApi.isRet()) {
            activity.showToast(hotLabelApi.msg);
        } else if (hotLabelApi.getList().size() < 8 && activity.hotOffset != 0) {
            // Too few results: start over from the first page
            activity.hotOffset = 0;
            activity.loadHotLabels();
        } else {
            // Example: pages of 8 move the offset 0, 8, 16. If the page at 16 returns 5, the
            // offset resets to 0 and page one is requested again. At offset 0 a page of any size,
            // even empty, is shown.
            activity.hotAdapter = new HotLabelAdapter(activity, hotLabelApi.getList(), 2, false);
            activity.hotGrid.setAdapter(activity.hotAdapter);
            activity.hotAdapter.notifyDataSetChanged();
            activity.hotOffset += hotLabelApi.getList().size();
        }
    }
}
