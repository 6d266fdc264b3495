/*
 * Click handler that leaves submission of the description screen to the activity's sendPost and
 * adds no checks of its own.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

class DescSubmitClickListener implements View.OnClickListener {

    final ExplorePublishCommodityDescActivity activity;

    DescSubmitClickListener(ExplorePublishCommodityDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendPost();
    }
}
