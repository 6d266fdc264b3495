/*
 * Closes the recruitment screen when its close view is clicked, with no transition override and no
 * result set.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class RecruitmentCloseClickListener implements View.OnClickListener {
    final RecruitmentActivity activity;

    RecruitmentCloseClickListener(RecruitmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
