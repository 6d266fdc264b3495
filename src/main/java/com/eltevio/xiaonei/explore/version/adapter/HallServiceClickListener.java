/*
 * Opens the details screen for one service listing when its row is tapped. The listing's gs_id is
 * carried in the intent under a fixed string key.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.ExploreHallServiceListApi;
import com.eltevio.xiaonei.explore.version.ExploreCommodityDetailsActivity;

class HallServiceClickListener implements View.OnClickListener {
    final HallServiceAdapter adapter;
    final ExploreHallServiceListApi.ExploreHallServiceEntity service;

    HallServiceClickListener(HallServiceAdapter adapter, ExploreHallServiceListApi.ExploreHallServiceEntity service) {
        this.adapter = adapter;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Builds and starts the intent with the context given to HallServiceAdapter.
        Intent intent = new Intent(adapter.context, ExploreCommodityDetailsActivity.class);
        intent.putExtra("good_id_explorecommoditydetailsactivity",service.getGs_id());
        adapter.context.startActivity(intent);
    }
}
