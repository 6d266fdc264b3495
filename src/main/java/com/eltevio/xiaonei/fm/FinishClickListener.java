/*
 * Click listener that finishes the owning NewFmShowActivity, closing that screen when its view is
 * tapped.
 */
package com.eltevio.xiaonei.fm;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final NewFmShowActivity activity;

    FinishClickListener(NewFmShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
