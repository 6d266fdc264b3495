/*
 * Forwards taps on the fragment's add area to showAddPopup, which builds a new popup menu on each
 * tap.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.view.View;

class AddButtonClickListener implements View.OnClickListener {
    final RecommendNewFragment fragment;
    AddButtonClickListener(RecommendNewFragment f){
        this.fragment = f;
    }
    @Override
    public void onClick(View view) {
        fragment.showAddPopup();
    }
}
