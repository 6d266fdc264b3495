/*
 * A click listener on MeFragment's help row that passes each tap to the fragment's openRecommend
 * method.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.view.View;

class HelpClick implements View.OnClickListener {

    final MeFragment fragment;

    HelpClick(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openRecommend();
    }
}
