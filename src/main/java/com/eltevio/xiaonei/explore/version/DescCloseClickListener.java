/*
 * Click handler that closes the commodity description screen by finishing its activity, with no
 * check or saved state.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

class DescCloseClickListener implements View.OnClickListener {

    final ExplorePublishCommodityDescActivity activity;

    DescCloseClickListener(ExplorePublishCommodityDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
