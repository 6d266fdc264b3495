/*
 * Loads the community label list into the recruitment screen's grid. A successful response, or a
 * failed one whose message is the no-data text, gets a new ShequnLabelAdapter over the returned
 * list, set on the grid. Any other failure, and any stream error, only shows its message as a
 * toast.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.ShequnLabelsApi;
import com.eltevio.xiaonei.ocmain.adapter.ShequnLabelAdapter;

import rx.Subscriber;

class RecruitmentLabelsSubscriber extends Subscriber {
    final RecruitmentActivity activity;

    RecruitmentLabelsSubscriber(RecruitmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        showLabels((ShequnLabelsApi) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showToast(e.getMessage());
    }

    public void showLabels(ShequnLabelsApi shequnLabelsApi) {
        if (!shequnLabelsApi.isRet()) {
            // The no-data message is treated like success, so the grid still gets an adapter over
            // whatever list came back.
            if ("没有数据".equals(shequnLabelsApi.msg)) {
                activity.adapter = new ShequnLabelAdapter(activity, shequnLabelsApi.getList(), false);
                activity.gridView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.showToast(shequnLabelsApi.getMsg());
            }
        } else {
            activity.adapter = new ShequnLabelAdapter(activity, shequnLabelsApi.getList(), false);
            activity.gridView.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
