package com.eltevio.xiaonei.explore.version.adapter;

import android.view.View;

/**
 * Click handler for a picture in a dynamic grid; it hands the grid's owning adapter and its item
 * size to a static helper on DynamicInfoAdapter.
 */
class PicClickListener implements View.OnClickListener {
    final DynamicInfoAdapter.DynamicPicGridAdapter picAdapter;

    PicClickListener(DynamicInfoAdapter.DynamicPicGridAdapter picAdapter) {
        this.picAdapter = picAdapter;
    }
    @Override
    public void onClick(View view) {
        DynamicInfoAdapter.access$6700(picAdapter.adapter, picAdapter.itemSize);
    }
}
