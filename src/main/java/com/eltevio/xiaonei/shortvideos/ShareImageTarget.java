/*
 * Glide target that waits for the share image file before opening the share panel. When the file
 * loads, its path is attached only if the file exists. The panel opens whether the image loaded or
 * failed, so sharing goes on without an image.
 */
package com.eltevio.xiaonei.shortvideos;

import android.graphics.drawable.Drawable;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

class ShareImageTarget extends SimpleTarget<File> {
    final ShortVideoDetailActivity activity;
    final OnekeyShare share;

    ShareImageTarget(ShortVideoDetailActivity activity, OnekeyShare share) {
        this.activity = activity;
        this.share = share;
    }

    @Override
    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
        if (resource.exists())
            share.setImagePath(resource.getAbsolutePath());
        share.show(activity);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        share.show(activity);
    }
}
