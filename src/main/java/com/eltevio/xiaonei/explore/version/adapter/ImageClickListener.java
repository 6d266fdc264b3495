/*
 * Opens the full-screen preview for the tapped image, passing its url and the whole url list so
 * the preview can start at that picture.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ImagePagerAdapter pager;
    final int position;

    ImageClickListener(ImagePagerAdapter pager, int position) {
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        pager.openPreview(pager.imageUrls.get(position), pager.imageUrls);
    }
}
