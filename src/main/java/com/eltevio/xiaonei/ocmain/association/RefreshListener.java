/*
 * Reloads the fragment's associations when the swipe-refresh gesture fires.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AssociationFragment owner;

    RefreshListener(AssociationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadAssociations();
    }
}
