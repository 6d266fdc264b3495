/*
 * Click listener for a whole dynamic row; it passes the stored dynamic's id to the adapter's
 * openDynamicDetail, the same path the text listener takes.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.view.View;

import com.eltevio.dgc.entity.api.PersonalDynamicApi;

class DynamicDetailClickListener implements View.OnClickListener {
    final DynamicInfoAdapter adapter;
    final PersonalDynamicApi.DynamicInfo dynamic;

    DynamicDetailClickListener(DynamicInfoAdapter adapter, PersonalDynamicApi.DynamicInfo dynamic) {
        this.adapter = adapter;
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View v) {
        adapter.openDynamicDetail(dynamic.dynamic_id);
    }
}
