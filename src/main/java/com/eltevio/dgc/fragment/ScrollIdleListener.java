/*
 * Scroll listener for the waterfall list. It calls the fragment adapter's onTouchScroll when the
 * scroll state changes to 1 and ignores scroll positions.
 */
package com.eltevio.dgc.fragment;

import com.waychel.tools.widget.waterfallflow.PLA_AbsListView;

class ScrollIdleListener implements PLA_AbsListView.OnScrollListener {
    final WaterfallFragment fragment;

    ScrollIdleListener(WaterfallFragment waterfallFragment) {
        fragment = waterfallFragment;
    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
        if (scrollState == 1) {
            fragment.listAdapter.onTouchScroll();
        }
    }

    @Override
    public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
