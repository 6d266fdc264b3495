/*
 * Closes the recruitment list screen when its close view is clicked, with no transition override
 * and no result set.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class RecruitmentListCloseClickListener implements View.OnClickListener {
    final RecruitmentListActivity activity;

    RecruitmentListCloseClickListener(RecruitmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
