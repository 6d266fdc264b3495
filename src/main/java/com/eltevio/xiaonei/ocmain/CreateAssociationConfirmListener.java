/*
 * Calls submitAssociation only after the activity's checkName passes. Its behaviour is identical
 * to CreateAssociationSubmitListener, so either one can be attached to a button.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class CreateAssociationConfirmListener implements View.OnClickListener {
    final CreateAssociationActivity activity;

    CreateAssociationConfirmListener(CreateAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkName()) {
            activity.submitAssociation();
        }
    }
}
