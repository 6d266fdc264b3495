package com.eltevio.xiaonei.explore.version.adapter;

import android.view.View;

/**
 * Click handler for a picture in a dynamic grid; it opens the grid's dynamic through the owning
 * DynamicInfoAdapter.
 */
class PicClickListener implements View.OnClickListener {
    final DynamicInfoAdapter.DynamicPicGridAdapter picAdapter;

    PicClickListener(DynamicInfoAdapter.DynamicPicGridAdapter picAdapter) {
        this.picAdapter = picAdapter;
    }
    @Override
    public void onClick(View view) {
        picAdapter.adapter.openDynamicDetail(picAdapter.dynamicId);
    }
}
