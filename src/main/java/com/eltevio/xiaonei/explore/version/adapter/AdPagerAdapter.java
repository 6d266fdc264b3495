/*
 * Feeds an endlessly swipable ViewPager of ad images. Each pager position is folded onto the ads
 * list by modulo and inflated from ad_image_item. The page gets an image url built by
 * ImageUrlBuilder at 1000×1000 from the AppConfig fields, and an AdClickListener for that list
 * index. Pages are added to the container when created and removed when destroyed, and the page
 * view itself serves as the page key.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.MainImgsInfo;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.zhuanlingqian.R;

import java.util.List;

public class AdPagerAdapter extends PagerAdapter {
    /**
     * Shared with AdClickListener, which uses it to start activities and show toasts.
     */
    Context context;

    /**
     * Shared with AdClickListener, which looks up the clicked entry by index.
     */
    List<MainImgsInfo> ads;

    public AdPagerAdapter(Context context, List<MainImgsInfo> ads) {
        this.context = context;
        this.ads = ads;
    }

    @Override
    public int getCount() {
        // A fixed huge count keeps the pager scrolling; the real list size is applied only in
        // instantiateItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with 4 ads, pager position 9 shows ads entry 1.
        int pos = position % ads.size();
        View view = LayoutInflater.from(context).inflate(R.layout.ad_image_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_ad_image_item);
        String url = ImageUrlBuilder.build(MainApplication.getContext(), R.string.comm_cut_img_url, ads.get(pos).getImg_id(), 1000, 1000, false, AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getAppId(),

                AppConfig.getInstance().getChannelId(),AppConfig.getInstance().getUid(),
                AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getDeviceId(),AppConfig.getInstance().getAppVersion(),
                AppConfig.getInstance().getOsVersion(),AppConfig.getInstance().getDeviceModel(),
                AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                Constants.XQ_INNER_VER,"YOUR_APP_KEY");
        ImageLoader.loadImage(context, url, imageView);
        imageView.setOnClickListener(new AdClickListener(this,pos));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }
}
