package com.eltevio.dgc.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import selnotia.zhuanlingqian.R;

/**
 * Loads a picture from its address into an image view; a plain placeholder shows until it
 * arrives, or if it can't be had.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView view) {
        // The same placeholder covers loading and failure, a null url included.
        Glide.with(context).load(url).placeholder(R.drawable.oc_image_placeholder).error(R.drawable.oc_image_placeholder).into(view);
    }

    public static void loadImageWithPlaceholder(Context context, String url, int placeholderRes, ImageView view) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
    }

    public static void loadDrawable(int resId, ImageView view) {
        // Set straight from resources, without Glide.
        view.setImageResource(resId);
    }

    /**
     * The names below all load the same way, with the default placeholder.
     */
    public static void display(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void displayImage(Context context, String url, ImageView view) {
        display(context, url, view);
    }

    public static void loadIcon(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void loadAvatar(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    /** The picture at the address, fetched on the calling (background) thread; null if it can't be had. */
    public static android.graphics.Bitmap loadBitmap(Context context, String url) {
        // Blocks on the network; on the main thread Android throws, and the catch turns that into
        // null.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // decodeStream also gives null for data that is not a picture.
            return android.graphics.BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
