/*
 * Closes the labels screen when the attached view is clicked, by finishing its activity.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class MyLabelsCloseClickListener implements View.OnClickListener {
    final MyLabelsActivity activity;

    MyLabelsCloseClickListener(MyLabelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
