/*
 * Opens the fans list from the function data screen with a plain intent that carries no extras, so
 * FansListActivity gets no data from this screen.
 */
package com.eltevio.xiaonei.ocmessage;

import android.content.Intent;
import android.view.View;

class FunctionDataFansClickListener implements View.OnClickListener {
    final FunctionDataActivity activity;

    FunctionDataFansClickListener(FunctionDataActivity functionDataActivity) {
        this.activity = functionDataActivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, FansListActivity.class);
        this.activity.startActivity(intent);
    }
}
