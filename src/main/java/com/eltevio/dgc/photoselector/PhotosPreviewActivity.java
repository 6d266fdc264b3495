package com.eltevio.dgc.photoselector;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.xiaonei.scan.QrImageLongClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * Pages through the photos it is handed ("photos_data"), starting from the chosen one
 * ("chosen_position"); a tap closes it, and a long press on a server picture offers to read a
 * QR code in it or to save it.
 */
public class PhotosPreviewActivity extends FragmentActivity {
    List<PhotoItem> photos;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_preview);
        // A missing extra gives an empty pager rather than a crash.
        photos = (List<PhotoItem>) getIntent().getSerializableExtra("photos_data");
        if (photos == null) {
            photos = new ArrayList<>();
        }
        ViewPager pager = (ViewPager) findViewById(R.id.vp_photos_preview);
        pager.setAdapter(new PreviewPagerAdapter());
        // chosen_position defaults to 0; ViewPager clamps it to the pages there are.
        pager.setCurrentItem(getIntent().getIntExtra("chosen_position", 0));
    }

    /** The picture's id on the server: its url or path that is neither an address nor a file here; null for a local photo. */
    static String serverId(PhotoItem photo) {
        // A url not starting with "http" is taken as the id, otherwise the path.
        String id = photo.getUrl() != null && !photo.getUrl().startsWith("http") ? photo.getUrl() : photo.getPath();
        // E.g. url "abc" with no such file gives "abc"; an "http" address or a path to an existing
        // file gives null.
        return id != null && !id.startsWith("http") && !new File(id).exists() ? id : null;
    }

    class PreviewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoItem photo = photos.get(position);
            ImageView view = new ImageView(container.getContext());
            // The thumbnail is shown first, then the url, then the local path.
            String shown = photo.getThumbnailUrl() != null ? photo.getThumbnailUrl() : photo.getUrl() != null ? photo.getUrl() : photo.getPath();
            ImageLoader.display(PhotosPreviewActivity.this, shown, view);
            view.setOnClickListener(v -> finish());
            // Only server pictures get the long-press menu; local photos have none.
            if (serverId(photo) != null) {
                view.setOnLongClickListener(new QrImageLongClickListener(serverId(photo), PhotosPreviewActivity.this, 1));
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes pages the pager drops, so only those near the current one stay in the
            // container.
            container.removeView((View) object);
        }
    }
}
