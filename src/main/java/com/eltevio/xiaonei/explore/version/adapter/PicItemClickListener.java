/*
 * Makes a tap on any picture in a FAQ's grid open that FAQ's detail screen, using the grid
 * adapter's qaId.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.view.View;

class PicItemClickListener implements View.OnClickListener {

    final FaqListAdapter.FaqPicAdapter holder;

    PicItemClickListener(FaqListAdapter.FaqPicAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.openFaqDetail(holder.qaId);
    }
}
