package com.eltevio.xiaonei.faqs;

import android.view.View;

/**
 * The function button: loads the community's discover entries to open the questions' own.
 */
class FunctionClickListener implements View.OnClickListener {
    final CommunityFAQsActivity activity;

    FunctionClickListener(CommunityFAQsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap starts a fresh load. This listener keeps no state.
        activity.loadDiscoverInfo();
    }
}
