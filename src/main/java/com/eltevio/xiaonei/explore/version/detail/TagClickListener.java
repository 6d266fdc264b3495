/*
 * Posts a StringPair keyed "select_commodity_by_tag", holding the captured label's tag name, on
 * the default EventBus each time a tag cell is tapped.
 */
package com.eltevio.xiaonei.explore.version.detail;

import android.view.View;

import com.eltevio.dgc.entity.api.ShequnLabelsApi;
import com.eltevio.xiaonei.explore.version.model.StringPair;

import org.greenrobot.eventbus.EventBus;

class TagClickListener implements View.OnClickListener {
	final HallTagAdapter adapter;
	final ShequnLabelsApi.ShequnLabelEntity entity;

	TagClickListener(HallTagAdapter adapter, ShequnLabelsApi.ShequnLabelEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View view) {
		EventBus.getDefault().post(new StringPair("select_commodity_by_tag", entity.getTag_name()));
	}
}
