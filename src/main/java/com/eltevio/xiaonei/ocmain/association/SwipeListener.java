/*
 * Receives swipe start and end notifications, by row position, from the association list; both
 * handlers have empty bodies and change nothing.
 */
package com.eltevio.xiaonei.ocmain.association;

import com.eltevio.xiaonei.ocmain.swipe.SwipeMenuListView;

class SwipeListener implements SwipeMenuListView.OnSwipeListener {

    final AssociationMessageFragment fragment;

    SwipeListener(AssociationMessageFragment occMainMessageFragment) {
        this.fragment = occMainMessageFragment;
    }

    @Override
    public void onSwipeStart(int position) {

    }

    @Override
    public void onSwipeEnd(int position) {

    }
}
