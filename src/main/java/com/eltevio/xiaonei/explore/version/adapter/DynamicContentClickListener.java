/*
 * Click listener for the text of a dynamic: on click it hands the stored dynamic's id to the
 * owning adapter, which opens that dynamic's detail screen.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.view.View;

import com.eltevio.dgc.entity.api.PersonalDynamicApi;

class DynamicContentClickListener implements View.OnClickListener {
    final DynamicInfoAdapter adapter;
    final PersonalDynamicApi.DynamicInfo dynamic;

    DynamicContentClickListener(DynamicInfoAdapter adapter, PersonalDynamicApi.DynamicInfo dynamic) {
        this.adapter = adapter;
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View v) {
        adapter.openDynamicDetail(dynamic.dynamic_id);
    }
}
