/*
 * Opens the points details screen from a task reward row with fixed currency_id and currency_type
 * extras. The intent is built from the clicked view's context but started through the adapter's
 * context.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.wallet.PointsDetailsActivity;

class PointsDetailClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;

    PointsDetailClickListener(MessageListAdapter messageListAdapter) {
        this.adapter = messageListAdapter;
    }

    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), PointsDetailsActivity.class);
        intent.putExtra("currency_id", "");
        intent.putExtra("currency_type", "3");
        this.adapter.context.startActivity(intent);
    }
}
