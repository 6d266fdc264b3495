/*
 * Guards submitAssociation with checkName, so a name the activity rejects never triggers a
 * submission. It does the same as CreateAssociationConfirmListener.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class CreateAssociationSubmitListener implements View.OnClickListener {
    final CreateAssociationActivity activity;

    CreateAssociationSubmitListener(CreateAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkName()) {
            activity.submitAssociation();
        }
    }
}
