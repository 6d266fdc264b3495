package com.eltevio.xiaonei.shortvideos;

import android.graphics.drawable.Drawable;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

/**
 * Shows the share panel once the cover image download ends, whether it worked or failed.
 */
class ShareImageTarget extends SimpleTarget<File> {
    final ShortVideoDetailActivity activity;
    final OnekeyShare share;

    ShareImageTarget(ShortVideoDetailActivity paramShortVideoDetailActivity, OnekeyShare paramOnekeyShare) {
        activity = paramShortVideoDetailActivity;
        share = paramOnekeyShare;
    }

    @Override
    public void onResourceReady(File paramFile, GlideAnimation<? super File> paramGlideAnimation) {
        // The image path is attached only if the cached file exists; the panel opens either way.
        if (paramFile.exists())
            share.setImagePath(paramFile.getAbsolutePath());
        share.show(activity);
    }

    @Override
    public void onLoadFailed(Exception paramException, Drawable paramDrawable) {
        super.onLoadFailed(paramException, paramDrawable);
        // A failed download still opens the share panel, just without an image.
        share.show(activity);
    }
}
