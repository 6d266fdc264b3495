package com.eltevio.xiaonei.explore.version;

import android.view.View;

/**
 * The title's back button leaves the community as the back key does.
 */
class ExitClickListener implements View.OnClickListener {
    final ExploreVersionMainActivity activity;

    ExitClickListener(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed, so any exit handling there also runs for this button.
        activity.onBackPressed();
    }
}
