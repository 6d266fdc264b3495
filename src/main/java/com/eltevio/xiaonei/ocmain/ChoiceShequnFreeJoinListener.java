/*
 * Opens CreateAssociationActivity with shequn type 8 and an empty type description. Both extras
 * are strings, so the receiving activity must read them with getStringExtra.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

class ChoiceShequnFreeJoinListener implements View.OnClickListener {
    final ChoiceShequnPropertyActivity activity;

    ChoiceShequnFreeJoinListener(ChoiceShequnPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,CreateAssociationActivity.class);
        intent.putExtra("shequn_type","8");
        intent.putExtra("shequn_type_info","");
        activity.startActivity(intent);
    }
}
