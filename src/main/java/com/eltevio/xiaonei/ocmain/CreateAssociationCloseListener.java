/*
 * Click handler that finishes CreateAssociationActivity, leaving the association form without
 * submitting anything.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class CreateAssociationCloseListener implements View.OnClickListener {
    final CreateAssociationActivity activity;

    CreateAssociationCloseListener(CreateAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
