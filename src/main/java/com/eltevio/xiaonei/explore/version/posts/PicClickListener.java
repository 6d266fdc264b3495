/*
 * Click handler for a grid cell that opens the detail of the grid adapter's dynamicId through that
 * adapter's enclosing provider.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.view.View;

class PicClickListener implements View.OnClickListener {
    final DynamicItemProvider.DynamicPicAdapter adapter;

    PicClickListener(DynamicItemProvider.DynamicPicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.outer.openDetail(adapter.dynamicId);
    }
}
