/*
 * Acts as the internal click listener of CheckableLinearLayout: each click first toggles the
 * checked state and then forwards the click to the caller's listener, if one was set.
 */
package com.eltevio.xiaonei.explore.version.view;

import android.view.View;

class CheckableClickListener implements View.OnClickListener {

    final CheckableLinearLayout layout;

    CheckableClickListener(final CheckableLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.toggle();

        if (null != layout.clickListener) {
            layout.clickListener.onClick(v);
        }
    }

}
