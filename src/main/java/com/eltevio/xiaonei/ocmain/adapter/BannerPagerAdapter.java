/*
 * Feeds a ViewPager with banner image pages that repeat in a loop. Each page inflates an image
 * view, loads the banner photo into it and attaches a BannerClickListener that holds the banner's
 * list index. destroyItem removes the page view from the container again.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltevio.dgc.entity.api.OCBannerApi;
import com.eltevio.dgc.util.ImageLoader;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Both fields are package-visible because BannerClickListener reads them.
     */
    Context context;

    ArrayList<OCBannerApi.OCBannerBean> banners;

    public BannerPagerAdapter(Context context, ArrayList<OCBannerApi.OCBannerBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    // Practically endless so the banners can be swiped in a loop; empty when there are no banners.
    @Override
    public int getCount() {
        return banners.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object that instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the huge pager position back onto the list: with 3 banners, position 7 becomes 1.
        // This is reached only for a non-empty list, since getCount is 0 otherwise.
        position %= banners.size();
        View view = LayoutInflater.from(context).inflate(R.layout.ad_image_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_ad_image_item);
        ImageLoader.load(context, banners.get(position).getPhoto(), imageView);
        imageView.setOnClickListener(new BannerClickListener(this, position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
