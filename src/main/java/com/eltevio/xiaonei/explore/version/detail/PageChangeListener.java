/*
 * Keeps the "n/total" index label of the detail image pager in step with the selected page. Pager
 * positions start far beyond the list size, so they are reduced modulo the image count.
 */
package com.eltevio.xiaonei.explore.version.detail;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final CommodityDetailsAdapter commodityDetailsAdapter;
    final  ArrayList pageList;
    final CommodityDetailsAdapter.DetailsViewHolder holder;

    PageChangeListener(CommodityDetailsAdapter commodityDetailsAdapter, ArrayList images,CommodityDetailsAdapter.DetailsViewHolder holder) {
        this.commodityDetailsAdapter = commodityDetailsAdapter;
        this.pageList = images;
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With 3 images, the start position 150000 gives 0 and "1/3", and position 150004 gives 1
        // and "2/3".
        int currentItem = position % pageList.size();
        holder.indexView.setText((currentItem+1) + "/" + pageList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
