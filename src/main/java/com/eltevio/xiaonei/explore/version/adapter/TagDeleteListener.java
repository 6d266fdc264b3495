/*
 * Click listener attached to each tag row's delete icon; it holds a reference to the tag adapter.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.view.View;

class TagDeleteListener implements View.OnClickListener {
    final TagAdapter adapter;

    TagDeleteListener(TagAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
