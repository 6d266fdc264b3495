/*
 * Turns a tap on a label row into an EventBus message. It posts a StringPair of
 * "select_commodity_by_tag" and the label's name on the default bus.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.view.View;

import com.eltevio.dgc.entity.api.ShequnLabelsApi;
import com.eltevio.xiaonei.explore.version.model.StringPair;

import org.greenrobot.eventbus.EventBus;

class HeaderItemClickListener implements View.OnClickListener {
    final HallHeaderServerAdapter adapter;
    final ShequnLabelsApi.ShequnLabelEntity label;

    HeaderItemClickListener(HallHeaderServerAdapter adapter, ShequnLabelsApi.ShequnLabelEntity label) {
        this.adapter = adapter;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // Only the name is sent, so subscribers match on the tag name, not the tag id.
        EventBus.getDefault().post(new StringPair("select_commodity_by_tag",label.getTag_name()));
    }
}
