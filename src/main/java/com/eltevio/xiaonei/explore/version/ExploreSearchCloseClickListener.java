/*
 * Close control for the search screen: each click finishes that activity.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

class ExploreSearchCloseClickListener implements View.OnClickListener {
    final ExploreSearchActivity activity;

    ExploreSearchCloseClickListener(ExploreSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
