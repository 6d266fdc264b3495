/*
 * Sends a tap on an interest label's delete icon to the adapter's deleteLabel with type 1, mode 2
 * and the label's tag id.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.view.View;

import com.eltevio.dgc.entity.api.LabelsApi;

class InterestLabelClickListener implements View.OnClickListener{

    final InterestLabelAdapter adapter;
    final LabelsApi.InterestLabelEntity entity;

    InterestLabelClickListener(InterestLabelAdapter adapter, LabelsApi.InterestLabelEntity entity){
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        adapter.deleteLabel(1, 2, entity.getTag_id());
    }
}
