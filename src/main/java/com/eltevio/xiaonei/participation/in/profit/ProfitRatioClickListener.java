/*
 * Click handler that opens SettingProfitRatioActivity only for a user whose stored auto-login
 * reply marks them as boss; any other user gets a toast.
 */
package com.eltevio.xiaonei.participation.in.profit;

import android.content.Intent;
import android.view.View;

class ProfitRatioClickListener implements View.OnClickListener {
    ProfitRatioClickListener(TheAccountOfAssociationActivity theAccountOfAssociationActivity) {
        this.theAccountOfAssociationActivity = theAccountOfAssociationActivity;
    }

    final TheAccountOfAssociationActivity theAccountOfAssociationActivity;

    @Override
    public void onClick(View v) {

        // LoginAutoSubscriber sets loginApi only on a successful reply. Until then a click does
        // nothing, not even a toast.
        if(theAccountOfAssociationActivity.loginApi != null) {
            if (theAccountOfAssociationActivity.loginApi.is_boss) {
                Intent intent = new Intent(theAccountOfAssociationActivity, SettingProfitRatioActivity.class);
                theAccountOfAssociationActivity.startActivity(intent);
            } else {
                theAccountOfAssociationActivity.showToast("只有群老大才能进行该操作！");
            }
        }
    }
}
