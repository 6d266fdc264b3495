/*
 * Glide target for the downloaded share image. When the file is ready and exists on disk, its
 * absolute path is set on the OnekeyShare helper. The share panel is shown in both the success and
 * the failure callback, so a failed download only means sharing without a local image.
 */
package com.eltevio.xiaonei.fm;

import android.graphics.drawable.Drawable;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

class ShareImageTarget extends SimpleTarget<File> {
    final FmDetailActivity activity;
    final OnekeyShare shareHelper;

    ShareImageTarget(FmDetailActivity activity, OnekeyShare shareHelper) {
        this.activity = activity;
        this.shareHelper = shareHelper;
    }

    @Override
    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
        // A file handed over by Glide but missing on disk is skipped, and the panel opens without
        // an image path.
        if (resource.exists()) {
            shareHelper.setImagePath(resource.getAbsolutePath());
        }
        shareHelper.show(activity);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        shareHelper.show(activity);
    }
}
