/*
 * Glide target that fills in the image path of a prepared OnekeyShare when the download ends, then
 * opens the share panel on the activity. The panel opens whether the download succeeds or fails.
 */
package com.eltevio.xiaonei.explore.version;

import android.graphics.drawable.Drawable;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

/**
 * Shares once the good's picture is downloaded, with the picture when there is one.
 */
class ShareImageTarget extends SimpleTarget<File> {
    final ExploreCommodityDetailsActivity activity;
    final OnekeyShare share;

    ShareImageTarget(ExploreCommodityDetailsActivity activity, OnekeyShare share) {
        this.activity = activity;
        this.share = share;
    }

    @Override
    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
        // A File that no longer exists on disk leaves the share without an image path, but the
        // panel is still shown.
        if (resource.exists()) {
            share.setImagePath(resource.getAbsolutePath());
        }
        share.show(activity);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // After the base class handles the failure, the share is still shown without a picture, so
        // a failed download never blocks sharing.
        super.onLoadFailed(e, errorDrawable);
        share.show(activity);
    }
}
