/*
 * Click handler that keeps the activity it was built with and finishes that activity on any click,
 * whichever view was clicked.
 */
package com.eltevio.xiaonei.faqs;

import android.view.View;

/**
 * Closes the questions screen.
 */
class BackClickListener implements View.OnClickListener {
    final CommunityFAQsActivity activity;

    BackClickListener(CommunityFAQsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
