/*
 * Toggles the collect state of the detail activity's post on click. The state is read from
 * postDetails at each click, so it follows whatever the activity holds after earlier requests.
 */
package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * A collected post triggers requestUncollect; any other post triggers requestCollect.
 */
class CollectClickListener implements View.OnClickListener {
    final ShortVideoDetailActivity detailActivity;

    CollectClickListener(ShortVideoDetailActivity activity) {
        this.detailActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (detailActivity.postDetails.isCollect()) {
            detailActivity.requestUncollect();
        } else {
            detailActivity.requestCollect();
        }
    }
}
