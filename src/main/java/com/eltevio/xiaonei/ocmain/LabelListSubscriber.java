/*
 * Shows the group's selected labels in the activity's grid, building a new
 * DeletableShequnLabelAdapter from each reply and replacing the previous one.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.ShequnLabelsApi;
import com.eltevio.xiaonei.ocmain.adapter.DeletableShequnLabelAdapter;

import rx.Subscriber;

class LabelListSubscriber extends Subscriber {
    final SettingShequnLabelActivity activity;

    LabelListSubscriber(SettingShequnLabelActivity activity2) {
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
            // A failed reply whose message is exactly the no-data text is still treated as a valid
            // empty result. The grid is rebuilt from the reply's list, so labels that were removed
            // disappear. Any other failure only shows a toast and leaves the grid as it was.
            if ("没有数据".equals(labelsApi.msg)) {
                activity.labelAdapter = new DeletableShequnLabelAdapter(activity, labelsApi.getList());
                activity.selectedGrid.setAdapter(activity.labelAdapter);
                activity.labelAdapter.notifyDataSetChanged();
            } else {
                activity.showToast(labelsApi.getMsg());
            }
        } else {
            activity.labelAdapter = new DeletableShequnLabelAdapter(activity, labelsApi.getList());
            activity.selectedGrid.setAdapter(activity.labelAdapter);
            activity.labelAdapter.notifyDataSetChanged();
        }
    }
}
