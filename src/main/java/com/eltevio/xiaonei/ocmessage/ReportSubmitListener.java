/*
 * Click handler that passes the tap to ReportAssociationActivity's submitReport method, with no
 * checks or state of its own.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

class ReportSubmitListener implements View.OnClickListener {

    private final ReportAssociationActivity activity;

    ReportSubmitListener(ReportAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitReport();
    }
}
