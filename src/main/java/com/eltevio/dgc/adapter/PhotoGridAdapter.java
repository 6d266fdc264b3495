/*
 * GridView adapter that lists the chosen photos as text cells. Each cell shows the file's name and
 * a mark telling whether its path is a key of uploadedUrls, which the caller fills as uploads
 * finish. While fewer than max photos are held, one extra cell at the end starts AddPhotosActivity
 * from the fragment with request code 2, passing the current list and max. The reply therefore
 * arrives in that fragment's onActivityResult.
 */
package com.eltevio.dgc.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.photoselector.PhotoItem;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A grid of up to max photos, each named with whether it is up yet, and a cell to add more,
 * which asks the fragment's AddPhotosActivity for them (request 2).
 */
public class PhotoGridAdapter extends BaseAdapter {
    /** The server's id of each uploaded photo, by its local path. */
    public final Map<String, String> uploadedUrls = new HashMap<>();
    private final Activity activity;
    private final List<PhotoItem> photos;
    private final int max;
    private final Fragment fragment;

    public PhotoGridAdapter(Activity activity, List<PhotoItem> photos, int max, Fragment fragment) {
        this.activity = activity;
        this.photos = photos;
        this.max = max;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // For example, with max 9, four photos give 5 cells (the 4 photos plus the add cell), and
        // nine photos give 9 cells with no add cell.
        return photos.size() < max ? photos.size() + 1 : max;
    }

    @Override
    public Object getItem(int position) {
        // The add cell's item is null.
        return position < photos.size() ? photos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are cast to TextView, since every cell this adapter makes is one.
        TextView cell = convertView != null ? (TextView) convertView : new TextView(activity);
        cell.setGravity(Gravity.CENTER);
        cell.setMinHeight(160);
        if (position < photos.size()) {
            String path = photos.get(position).getPath();
            // String.valueOf turns a null path into the text "null" instead of throwing. The mark
            // is read from uploadedUrls only when the cell is drawn, so it changes only after
            // notifyDataSetChanged.
            cell.setText(new File(String.valueOf(path)).getName() + (uploadedUrls.containsKey(path) ? " ✓" : " …"));
            // The listener is cleared because a recycled add cell would otherwise keep opening the
            // picker from a photo cell.
            cell.setOnClickListener(null);
        } else {
            cell.setText("＋");
            // The photo list is passed as Serializable, so it must be a serializable List
            // implementation such as ArrayList.
            cell.setOnClickListener(v -> fragment.startActivityForResult(new Intent(activity, AddPhotosActivity.class)
                    .putExtra("chosen_photos_data", (Serializable) photos).putExtra("can_add_image_count", max), 2));
        }
        return cell;
    }
}
