/*
 * Posts the string "more_ExploreCommodityDetailsActivity" on the default EventBus when the "more"
 * button is tapped.
 */
package com.eltevio.xiaonei.explore.version.detail;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

class MoreClickListener implements View.OnClickListener{
    final CommodityDetailsAdapter commodityDetailsAdapter;

    MoreClickListener(CommodityDetailsAdapter commodityDetailsAdapter) {
        this.commodityDetailsAdapter = commodityDetailsAdapter;
    }

    @Override
    public void onClick(View view) {
        // Subscribers recognise this event only by the exact string.
        EventBus.getDefault().post("more_ExploreCommodityDetailsActivity");
    }
}
