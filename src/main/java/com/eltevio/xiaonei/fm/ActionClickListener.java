package com.eltevio.xiaonei.fm;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final FmDetailActivity activity;

    ActionClickListener(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates play and pause to the activity.
        activity.pauseSong();
    }
}
