/*
 * Click handler that closes the commodity tag screen by finishing its activity, with no tag choice
 * saved.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

class TagCloseClickListener implements View.OnClickListener {

    final ExplorePublishCommodityTagActivity activity;

    TagCloseClickListener(ExplorePublishCommodityTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
