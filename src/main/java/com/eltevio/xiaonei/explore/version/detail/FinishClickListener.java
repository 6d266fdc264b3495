/*
 * Back-button listener that posts the string "finish_ExploreCommodityDetailsActivity" on the
 * default EventBus.
 */
package com.eltevio.xiaonei.explore.version.detail;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

class FinishClickListener implements View.OnClickListener {
    final CommodityDetailsAdapter commodityDetailsAdapter;

    FinishClickListener(CommodityDetailsAdapter commodityDetailsAdapter) {
        this.commodityDetailsAdapter = commodityDetailsAdapter;
    }

    @Override
    public void onClick(View view) {
        // The string itself is the event, so any subscriber must match this exact text, and
        // renaming it breaks that link.
        EventBus.getDefault().post("finish_ExploreCommodityDetailsActivity");
    }
}
