/*
 * Click handler that closes the commodity info screen by finishing its activity, with nothing
 * entered saved.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

class InfoCloseClickListener implements View.OnClickListener {

    final ExplorePublishCommodityInfoActivity activity;

    InfoCloseClickListener(ExplorePublishCommodityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
