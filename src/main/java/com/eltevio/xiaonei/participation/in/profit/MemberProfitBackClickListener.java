/*
 * Closes MemberProfitListActivity when its back button is tapped, by calling finish on the
 * activity passed to the constructor.
 */
package com.eltevio.xiaonei.participation.in.profit;

import android.view.View;

class MemberProfitBackClickListener implements View.OnClickListener {

    final MemberProfitListActivity activity;

    MemberProfitBackClickListener(MemberProfitListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
