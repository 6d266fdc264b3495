package com.eltevio.xiaonei.fm;

import android.view.View;

/**
 * Starts loading the collection list on the FM show screen.
 */
class ActionOneClickListener implements View.OnClickListener {
    final NewFmShowActivity activity;

    ActionOneClickListener(NewFmShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCollections();
    }
}
