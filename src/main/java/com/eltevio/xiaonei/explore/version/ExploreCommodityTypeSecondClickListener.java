/*
 * Click handler that starts publishing a type 2 commodity. It stores a new entity with type 2 as
 * the activity's selectedCommodity and sends it under the "commodity" extra to the commodity info
 * publishing screen.
 */
package com.eltevio.xiaonei.explore.version;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.ExploreHallServiceListApi;

class ExploreCommodityTypeSecondClickListener implements View.OnClickListener {
    final ExploreSelectCommodityTypeActivity activity;

    ExploreCommodityTypeSecondClickListener(ExploreSelectCommodityTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getContext(), ExplorePublishCommodityInfoActivity.class);
        // A new entity on every click, so nothing from an earlier selection carries over.
        activity.selectedCommodity = new ExploreHallServiceListApi.ExploreHallServiceEntity();
        activity.selectedCommodity.setType(2);
        intent.putExtra("commodity", activity.selectedCommodity);
        activity.startActivity(intent);
    }
}
