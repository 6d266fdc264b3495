/*
 * Click handler that opens the screen for reporting the current community from the detail
 * activity. It passes no extras and needs no login result or owner status.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmessage.ReportAssociationActivity;

/**
 * 举报圈子
 */
class ReportAssociationClickListener implements View.OnClickListener {

    final CreateAssociationSuccessfulActivity activity;

    ReportAssociationClickListener(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ReportAssociationActivity.class));
    }
}
