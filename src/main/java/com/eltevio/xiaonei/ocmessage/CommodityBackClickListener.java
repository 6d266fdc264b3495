/*
 * Finishes the goods activity it holds on any click, with no check or confirmation.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

/**
 * Closes the goods screen.
 */
class CommodityBackClickListener implements View.OnClickListener {
    final CommodityActivity activity;

    CommodityBackClickListener(CommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
