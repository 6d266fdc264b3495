/*
 * Closes the created associations screen when the attached view is clicked, by finishing its
 * activity.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class MyAssociationCloseClickListener implements View.OnClickListener {
    final MyCreatedAssociationActivity activity;

    MyAssociationCloseClickListener(MyCreatedAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
