/*
 * Turns a tap on a hot-label row into an add request for that label's tag id, choosing addLabel
 * when the adapter is in addMode and addLabelWithUser otherwise.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.view.View;

import com.eltevio.dgc.entity.api.HotLabelApi;

class HotLabelClickListener implements View.OnClickListener{

    final HotLabelAdapter adapter;
    final HotLabelApi.LabelBean label;

    HotLabelClickListener(HotLabelAdapter adapter, HotLabelApi.LabelBean label){
        this.adapter = adapter;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        if (adapter.addMode){
            adapter.addLabel(label.getTag_id());
        } else {
            adapter.addLabelWithUser(label.getTag_id());
        }
    }
}
