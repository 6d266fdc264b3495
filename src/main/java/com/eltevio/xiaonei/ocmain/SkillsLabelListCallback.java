/*
 * Shows the skills activity's selected labels in its grid with a new ShequnLabelAdapter, built
 * with true as its third argument, replacing the previous adapter each time.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.ShequnLabelsApi;
import com.eltevio.xiaonei.ocmain.adapter.ShequnLabelAdapter;

import rx.Subscriber;

class SkillsLabelListCallback extends Subscriber {
    final SettingShequnSkillsActivity activity;

    SkillsLabelListCallback(SettingShequnSkillsActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onNext(Object obj) {
        handleLabels((ShequnLabelsApi) obj);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable th) {
        activity.showToast(th.getMessage());
    }

    public void handleLabels(ShequnLabelsApi labelsApi) {
        if (!labelsApi.isRet()) {
            // A failed reply carrying exactly the no-data message still rebuilds the grid from the
            // reply's list, so an emptied selection clears the old labels. Any other failure only
            // shows a toast and keeps the grid as it was.
            if ("没有数据".equals(labelsApi.msg)) {
                activity.selectedAdapter = new ShequnLabelAdapter(activity, labelsApi.getList(), true);
                activity.selectedGrid.setAdapter(activity.selectedAdapter);
                activity.selectedAdapter.notifyDataSetChanged();
                return;
            }
            activity.showToast(labelsApi.getMsg());
            return;
        }
        activity.selectedAdapter = new ShequnLabelAdapter(activity, labelsApi.getList(), true);
        activity.selectedGrid.setAdapter(activity.selectedAdapter);
        activity.selectedAdapter.notifyDataSetChanged();
    }
}
