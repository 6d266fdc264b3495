/*
 * Click handler that finishes ClassedShequnActivity, closing the shequn list screen with no other
 * cleanup.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class ClassedShequnCloseListener implements View.OnClickListener {
    final ClassedShequnActivity activity;

    ClassedShequnCloseListener(ClassedShequnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
