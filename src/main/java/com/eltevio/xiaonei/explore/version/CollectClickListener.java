/*
 * Click handler that looks up the current post id in the activity's sentStates map, then calls
 * praiseCommodity when that entry is true and collectCommodity otherwise.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

class CollectClickListener implements View.OnClickListener {

    final ExploreCommodityDetailsActivity activity;

    CollectClickListener(ExploreCommodityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.sentStates.get(activity.commodityDetails.getPost_id()) == true) {
            activity.praiseCommodity();
        } else {
            activity.collectCommodity();
        }
    }
}
