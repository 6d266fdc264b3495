/*
 * Opens RecommendFragment's add popup when its add area is tapped; the fragment builds a fresh
 * popup on each call.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.view.View;

class AddRecommendClickListener implements View.OnClickListener {

    final RecommendFragment fragment;

    AddRecommendClickListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showAddPopup();
    }
}
