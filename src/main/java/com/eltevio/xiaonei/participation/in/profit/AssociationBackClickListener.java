/*
 * Closes AssociationLiuShuiActivity when its back button is tapped, by calling finish on the
 * activity passed to the constructor.
 */
package com.eltevio.xiaonei.participation.in.profit;

import android.view.View;

class AssociationBackClickListener implements View.OnClickListener {

    final AssociationLiuShuiActivity activity;

    AssociationBackClickListener(AssociationLiuShuiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
