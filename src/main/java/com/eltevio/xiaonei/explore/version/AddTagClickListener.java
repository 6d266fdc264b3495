package com.eltevio.xiaonei.explore.version;

import android.view.View;

/**
 * "添加" opens the dialog for a new business tag.
 */
class AddTagClickListener implements View.OnClickListener {
    final ExploreOperationTagActivity activity;

    AddTagClickListener(ExploreOperationTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only opens the dialog.
        activity.showAddTagDialog();
    }
}
