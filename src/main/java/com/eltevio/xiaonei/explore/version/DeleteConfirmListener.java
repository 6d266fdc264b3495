/*
 * Dialog button handler that calls the activity's applyGs method, whichever button index it is
 * given.
 */
package com.eltevio.xiaonei.explore.version;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final ExploreCommodityDetailsActivity activity;

    DeleteConfirmListener(ExploreCommodityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        activity.applyGs();
    }
}
