/*
 * Click handler that closes the recruitments activity it was built with. No result is set and
 * nothing is saved.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class RecruitmentFinishListener implements View.OnClickListener {
    final ShequnRecruitmentsActivity activity;

    RecruitmentFinishListener(ShequnRecruitmentsActivity shequnRecruitmentsActivity) {
        activity = shequnRecruitmentsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
