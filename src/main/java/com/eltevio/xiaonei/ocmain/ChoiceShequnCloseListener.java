/*
 * Click handler that finishes ChoiceShequnPropertyActivity, closing the screen where the shequn
 * property is chosen.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class ChoiceShequnCloseListener implements View.OnClickListener {
    final ChoiceShequnPropertyActivity activity;

    ChoiceShequnCloseListener(ChoiceShequnPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
