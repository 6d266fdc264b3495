/*
 * Receives open and close notifications for a row's swipe menu in the association list; both
 * handlers have empty bodies and change nothing.
 */
package com.eltevio.xiaonei.ocmain.association;

import com.eltevio.xiaonei.ocmain.swipe.SwipeMenuListView;

class MenuStateChangeListener implements SwipeMenuListView.OnMenuStateChangeListener {

    final AssociationMessageFragment fragment;

    MenuStateChangeListener(AssociationMessageFragment occMainMessageFragment) {
        this.fragment = occMainMessageFragment;
    }

    @Override
    public void onMenuOpen(int position) {

    }

    @Override
    public void onMenuClose(int position) {

    }

}
