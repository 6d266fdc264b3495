/*
 * Click handler that opens the join dialog for the activity's current appInfo, passing the
 * activity itself as the second argument.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class JoinClickListener implements View.OnClickListener {
    final AssociationInfoActivity activity;

    JoinClickListener(AssociationInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showJoinDialog(activity.appInfo, activity);
    }
}
