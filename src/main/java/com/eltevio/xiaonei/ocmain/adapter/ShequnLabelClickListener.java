/*
 * Sends a tap on a shequn label's delete icon to the adapter's deleteLabel with type 2, mode 2 and
 * the label's tag id.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.view.View;

import com.eltevio.dgc.entity.api.ShequnLabelsApi;

class ShequnLabelClickListener implements View.OnClickListener{

    final ShequnLabelAdapter adapter;
    final ShequnLabelsApi.ShequnLabelEntity entity;

    ShequnLabelClickListener(ShequnLabelAdapter adapter, ShequnLabelsApi.ShequnLabelEntity entity){
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        adapter.deleteLabel(2, 2, entity.getTag_id());
    }
}
