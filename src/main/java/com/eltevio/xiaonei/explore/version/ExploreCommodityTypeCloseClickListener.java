/*
 * Close control for the commodity type screen: each click finishes that activity.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

class ExploreCommodityTypeCloseClickListener implements View.OnClickListener {
    final ExploreSelectCommodityTypeActivity activity;

    ExploreCommodityTypeCloseClickListener(ExploreSelectCommodityTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
