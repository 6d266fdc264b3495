/*
 * Click handler for the community screen that delegates straight to openFunctions on the activity,
 * whatever view was clicked.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;

class FunctionClickListener implements View.OnClickListener {
    final CommunityDynamicActivity activity;

    FunctionClickListener(CommunityDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openFunctions();
    }
}
