package com.eltevio.xiaonei.ocmain;

import android.view.View;
import android.widget.AdapterView;

import com.eltevio.dgc.entity.api.ShequnClassApi;

/**
 * Keeps selectedClassId in step with the spinner position, using the list from the same response.
 */
class LabelClassSelectListener implements AdapterView.OnItemSelectedListener {
    final ShequnClassApi api;
    final LabelClassSubscriber subscriber;

    LabelClassSelectListener(LabelClassSubscriber labelClassSubscriber, ShequnClassApi shequnClassApi) {
        subscriber = labelClassSubscriber;
        api = shequnClassApi;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the same list the adapter was built from, so they must stay in step.
        subscriber.activity.selectedClassId = this.api.getList().get(position).getClass_id();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
