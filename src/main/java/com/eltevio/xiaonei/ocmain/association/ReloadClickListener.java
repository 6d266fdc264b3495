/*
 * Reload-button handler in the second list header; it loads the next page through
 * loadRecommendList, the same as the floating change button.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final RecommendNewFragment fragment;
    ReloadClickListener(RecommendNewFragment f){
        this.fragment = f;
    }
    @Override
    public void onClick(View view) {
        fragment.loadRecommendList();
    }
}
