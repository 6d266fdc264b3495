/*
 * Closes MemberProfitListDetailActivity when its back button is tapped, by calling finish on the
 * activity passed to the constructor.
 */
package com.eltevio.xiaonei.participation.in.profit;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
    final MemberProfitListDetailActivity activity;

    DetailBackClickListener(MemberProfitListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
