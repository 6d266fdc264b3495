/*
 * Floating change-button handler: it fetches the next page of recommendations, because
 * loadRecommendList uses pageIndex, which goes up after each successful page.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.view.View;

class ChangeClickListener implements View.OnClickListener {
    final RecommendNewFragment fragment;
    ChangeClickListener(RecommendNewFragment f){
        this.fragment = f;
    }
    @Override
    public void onClick(View v) {
        fragment.loadRecommendList();
    }
}
