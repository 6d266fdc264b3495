/*
 * Runs the activity's search method when the bound view is tapped; the screen itself is not closed
 * here.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final SearchAssociationActivity activity;

    SearchBackClickListener(SearchAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.search();
    }
}
