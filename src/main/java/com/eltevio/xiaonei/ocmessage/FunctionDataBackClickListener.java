/*
 * Back button handler for the function data screen; finishing the activity pops it off the back
 * stack.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

class FunctionDataBackClickListener implements View.OnClickListener {
    final FunctionDataActivity activity;

    FunctionDataBackClickListener(FunctionDataActivity functionDataActivity) {
        this.activity = functionDataActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
