/*
 * Receives the group's class list and fills the activity's class spinner with it, preselecting the
 * class the group already has. A LabelClassSelectListener is installed with the same reply, so
 * later picks index the list the adapter shows.
 */
package com.eltevio.xiaonei.ocmain;

import android.text.TextUtils;

import com.eltevio.dgc.entity.api.ShequnClassApi;
import com.eltevio.xiaonei.ocmain.adapter.ShequnClassAdapter;

import rx.Subscriber;

class LabelClassSubscriber extends Subscriber {
    final SettingShequnLabelActivity activity;

    LabelClassSubscriber(SettingShequnLabelActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onNext(Object obj) {
        handleClasses((ShequnClassApi) obj);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable th) {
        activity.showToast(th.getMessage());
    }

    public void handleClasses(ShequnClassApi classApi) {
        if (!classApi.isRet()) {
            activity.showToast(classApi.getMsg());
            return;
        }
        activity.classSpinner.setOnItemSelectedListener(new LabelClassSelectListener(this, classApi));
        // Seeds selectedClassId with the current class before any pick, so it holds a value even
        // if the spinner never fires a selection.
        activity.selectedClassId = classApi.getShequn_class();
        activity.classAdapter = new ShequnClassAdapter(activity, classApi.getList());
        activity.classSpinner.setAdapter(activity.classAdapter);
        // With a current class, the loop selects its index. If several entries share the id, the
        // last one wins. If none match, the spinner keeps its default position.
        if (!TextUtils.isEmpty(classApi.getShequn_class())) {
            for (int i = 0; i < classApi.getList().size(); i++) {
                if (classApi.getShequn_class().equals(classApi.getList().get(i).getClass_id())) {
                    activity.classSpinner.setSelection(i);
                }
            }
            return;
        }
        activity.classSpinner.setSelection(0);
    }
}
