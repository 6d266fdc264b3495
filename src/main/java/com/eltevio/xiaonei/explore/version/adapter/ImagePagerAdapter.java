/*
 * Shows a looping pager of images from a url list and opens a full-screen preview on tap. Each
 * page maps its position onto the list by modulo and builds a 1000×1000 url through
 * ImageUrlBuilder from the AppConfig fields. It also gets an ImageClickListener holding that list
 * index. The listener calls back openPreview, which turns the whole list into PhotoItem entries
 * and starts PhotosPreviewActivity at the tapped image.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.photoselector.PhotosPreviewActivity;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.zhuanlingqian.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Package-visible so ImageClickListener can read the url for its index and pass the full list
     * back to openPreview.
     */
    ArrayList<String> imageUrls;

    public ImagePagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // Reports an effectively unbounded count so the user can keep swiping; instantiateItem
        // maps each position back with a modulo. An empty list has no pages.
        return imageUrls.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Wraps the pager position onto the list, e.g. position 7 with 3 urls gives index 1.
        int pos = position % imageUrls.size();
        View view = LayoutInflater.from(context).inflate(R.layout.ad_image_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_ad_image_item);
        String url = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, imageUrls.get(pos), 1000, 1000, false, AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getAppId(), AppConfig.getInstance().getChannelId(),AppConfig.getInstance().getUid(),
                AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getDeviceId(),AppConfig.getInstance().getAppVersion(),
                AppConfig.getInstance().getOsVersion(),AppConfig.getInstance().getDeviceModel(),
                AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                Constants.XQ_INNER_VER,"YOUR_APP_KEY");
        com.eltevio.dgc.util.ImageLoader.loadImage(context, url, imageView);
        // The listener gets the wrapped index pos, not the raw pager position, so it can index
        // imageUrls directly.
        imageView.setOnClickListener(new ImageClickListener(this,pos));
        container.addView(view);
        return view;
    }

    /**
     * Builds one PhotoItem per url in list order, each holding the raw path and a url built with
     * the boolean flag set to true. The pager pages use false for that flag.
     */
    final void openPreview(String url, List<String> urlList){
        List<PhotoItem> imageItems = new ArrayList<>();
        String[] paths = new String[urlList.size()];
        int chosen = 0;
        for(int i=0; i < paths.length; i++){
            paths[i] = urlList.get(i);
            // Keeps the last index whose path equals url, so with duplicates the preview starts at
            // the final match, and with no match it stays 0. For example, ["a","b","a"] with "a"
            // gives 2.
            chosen = paths[i].equals(url) ? i : chosen;
            PhotoItem photoItem = new PhotoItem();
            photoItem.setPath(paths[i]);
            photoItem.setType(0);
            String originalUrl = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, paths[i], 1000, 1000, true, AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getAppId(), AppConfig.getInstance().getChannelId(),AppConfig.getInstance().getUid(),
                    AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getDeviceId(),AppConfig.getInstance().getAppVersion(),
                    AppConfig.getInstance().getOsVersion(),AppConfig.getInstance().getDeviceModel(),
                    AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                    Constants.XQ_INNER_VER,"YOUR_APP_KEY");
            photoItem.setUrl(originalUrl);
            imageItems.add(photoItem);
        }

        Intent intent = new Intent();
        intent.setClass(context, PhotosPreviewActivity.class);
        // NEW_TASK lets the start go through even when the stored context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from","preview_photos_action");
        // The list is an ArrayList, which is what makes the Serializable cast work; the receiver
        // also gets the start index and the photo save path.
        intent.putExtra("photos_data", (Serializable) imageItems);
        intent.putExtra("chosen_position",chosen);
        intent.putExtra("save_photos_path", FileUtils.getPhotoSavePath());
        context.startActivity(intent);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }
}
