package com.eltevio.xiaonei.explore.version;

import android.view.View;

/**
 * Closes the association description screen.
 */
class AssociationDescBackListener implements View.OnClickListener {
    final ExploreAssociationDescActivity activity;

    AssociationDescBackListener(ExploreAssociationDescActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
