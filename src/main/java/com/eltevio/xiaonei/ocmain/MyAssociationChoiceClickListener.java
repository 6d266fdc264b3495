/*
 * Moves from the created associations list to the association property choice screen, finishing
 * the list so that back does not return to it.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

class MyAssociationChoiceClickListener implements View.OnClickListener {
    final MyCreatedAssociationActivity activity;

    MyAssociationChoiceClickListener(MyCreatedAssociationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, ChoiceShequnPropertyActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
