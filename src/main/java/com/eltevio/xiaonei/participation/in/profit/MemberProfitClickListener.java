/*
 * Click handler that opens MemberProfitListActivity from the account activity, passing the
 * activity's lastProfitTime value along as an extra.
 */
package com.eltevio.xiaonei.participation.in.profit;

import android.content.Intent;
import android.view.View;

class MemberProfitClickListener implements View.OnClickListener {
    MemberProfitClickListener(TheAccountOfAssociationActivity theAccountOfAssociationActivity) {
        this.theAccountOfAssociationActivity = theAccountOfAssociationActivity;
    }

    final  TheAccountOfAssociationActivity theAccountOfAssociationActivity;
    @Override
    public void onClick(View v) {
        //跳转到群成员分红
        Intent memberProfitAllIntent = new Intent(theAccountOfAssociationActivity.getContext(), MemberProfitListActivity.class);
        // ShequnBalanceSubscriber fills lastProfitTime with the reply's hero_money string; before
        // that reply arrives, the extra carries whatever the field held. The receiver can only
        // find the value under this exact key.
        memberProfitAllIntent.putExtra("member_profit_all_MemberProfitListActivity", theAccountOfAssociationActivity.lastProfitTime);
        theAccountOfAssociationActivity.startActivity(memberProfitAllIntent);
    }
}
