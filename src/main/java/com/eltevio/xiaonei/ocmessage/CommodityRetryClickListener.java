/*
 * Wires the offline row to CommodityActivity.onRefresh, so a tap starts the same reload that the
 * activity's own refresh performs.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

/**
 * The offline row: loads the goods again.
 */
class CommodityRetryClickListener implements View.OnClickListener {
    final CommodityActivity activity;

    CommodityRetryClickListener(CommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRefresh();
    }
}
