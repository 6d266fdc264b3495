/*
 * Pages through the home banner images in an endless loop. The pager is told there are
 * Integer.MAX_VALUE pages, and each position is mapped back onto the image list with a modulo.
 * Every page inflates its own image view and loads an image URL built from the item's image id and
 * the AppConfig session values. Each page also gets a BannerClickListener that receives the list
 * index. The view itself is the page key, and isViewFromObject and destroyItem rely on that.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.MainImgsInfo;
import com.eltevio.dgc.entity.api.HomeImgsApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.zhuanlingqian.R;

public class BannerPagerAdapter extends PagerAdapter {
    Context context;
    HomeImgsApi api;

    public BannerPagerAdapter(Context context, HomeImgsApi homeImgsApi) {
        this.context = context;
        this.api = homeImgsApi;
    }

    // Effectively endless so the banner can keep looping.
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // The list must hold at least one image, because a size of 0 makes the modulo throw
        // ArithmeticException. With 3 images, position 7 maps to index 1.
        final int index = position % this.api.getList().size();
        // Inflated with attachToRoot false and added to the container by hand below, so the same
        // view can be returned as the page key.
        View view = LayoutInflater.from(this.context).inflate(R.layout.ad_image_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_ad_image_item);
        ImageLoader.loadImage(this.context, ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url, ((MainImgsInfo) this.api.getList().get(index)).getImg_id(), 480, 300, false, AppConfig.getInstance().getAppId(), AppConfig.getInstance().getAppKey(), AppConfig.getInstance().getChannel(), AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getClientVersion(), AppConfig.getInstance().getOsVersion(), AppConfig.getInstance().getPhoneModel(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getAccessToken(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian"), imageView);
        // The listener gets the wrapped list index, not the raw pager position.
        imageView.setOnClickListener(new BannerClickListener(this, index));
        container.addView(view);
        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
