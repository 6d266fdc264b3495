/*
 * Click handler that closes ReportAssociationActivity by calling finish, without submitting or
 * saving anything from the report form.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

class ReportCloseListener implements View.OnClickListener {

    private final ReportAssociationActivity activity;

    ReportCloseListener(ReportAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
