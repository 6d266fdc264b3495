/*
 * Click handler that opens AssociationLiuShuiActivity from the account activity, using that
 * activity's context to build the intent and the activity itself to start it.
 */
package com.eltevio.xiaonei.participation.in.profit;

import android.content.Intent;
import android.view.View;

class LiuShuiClickListener implements View.OnClickListener {
    LiuShuiClickListener(TheAccountOfAssociationActivity activity) {
        this.activity = activity;
    }

    final TheAccountOfAssociationActivity activity;

    @Override
    public void onClick(View v) {
        //跳转到流水
        Intent liuShuiIntent = new Intent(activity.getContext(), AssociationLiuShuiActivity.class);
        activity.startActivity(liuShuiIntent);
    }
}
