/*
 * Closes the association search screen on tap by finishing its activity; nothing is cleared first.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
    final SearchAssociationNewActivity activity;

    SearchCloseClickListener(SearchAssociationNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
