package com.eltevio.xiaonei.explore.version;

import android.view.View;

/**
 * The no-network prompt's "取消" only closes the prompt.
 */
class EmptyClickListener implements View.OnClickListener {
    final ExploreVersionMainActivity activity;

    EmptyClickListener(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing itself; the tap has no effect beyond what the dialog does.
     */
    @Override
    public void onClick(View v) {
    }
}
