/*
 * Click listener that closes the association description screen by finishing the activity it was
 * built with.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

class AssociationDescBackListener implements View.OnClickListener {
    final ExploreAssociationDescActivity activity;

    AssociationDescBackListener(ExploreAssociationDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
