/*
 * Click handler that opens the community account screen from the community detail activity. It
 * builds the intent from the activity's context and attaches no extras.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.participation.in.profit.TheAccountOfAssociationActivity;

/**
 * 社群账户
 */
class AccountClickListener implements View.OnClickListener {

    final CreateAssociationSuccessfulActivity activity;

    AccountClickListener(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getContext(), TheAccountOfAssociationActivity.class);
        activity.startActivity(intent);
    }
}
