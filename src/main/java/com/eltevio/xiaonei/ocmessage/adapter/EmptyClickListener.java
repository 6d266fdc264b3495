/*
 * A click listener whose onClick does nothing; it only keeps the NormalListAdapter it was built
 * with.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final NormalListAdapter listener;

    EmptyClickListener(NormalListAdapter normalListAdapter) {
        this.listener = normalListAdapter;
    }

    public void onClick(View v) {
    }
}
