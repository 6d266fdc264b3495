/*
 * Click handler that closes the account activity it was built with by calling finish() on it, and
 * does nothing else.
 */
package com.eltevio.xiaonei.participation.in.profit;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    FinishClickListener(TheAccountOfAssociationActivity activity) {
        this.activity = activity;
    }

    final TheAccountOfAssociationActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
