/*
 * Opens the commodity details screen for the service entity captured at bind time, passing its
 * gs_id as the extra. The activity is started from the adapter's cached context, not from the
 * clicked view's. This works because the adapter has to inflate a row before that row can be
 * clicked.
 */
package com.eltevio.xiaonei.explore.version.detail;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.ExploreHallServiceListApi;
import com.eltevio.xiaonei.explore.version.ExploreCommodityDetailsActivity;

class ServiceClickListener implements View.OnClickListener {
	final HallServiceAdapter adapter;
	final ExploreHallServiceListApi.ExploreHallServiceEntity entity;

	ServiceClickListener(HallServiceAdapter adapter, ExploreHallServiceListApi.ExploreHallServiceEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, ExploreCommodityDetailsActivity.class);
		intent.putExtra("good_id_explorecommoditydetailsactivity", entity.getGs_id());
		adapter.context.startActivity(intent);
	}
}
