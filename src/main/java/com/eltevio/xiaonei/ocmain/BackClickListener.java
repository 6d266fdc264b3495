/*
 * Click handler that finishes BeforeJoinRecommendAssociationActivity whichever view was clicked.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BeforeJoinRecommendAssociationActivity activity;

    BackClickListener(BeforeJoinRecommendAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
