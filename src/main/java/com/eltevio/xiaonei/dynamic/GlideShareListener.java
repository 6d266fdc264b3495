/*
 * Glide target for a downloaded picture file that always ends by opening the share sheet. When the
 * file is ready and on disk, its path becomes the share's image first; a missing file or a failed
 * load opens the sheet with no image.
 */
package com.eltevio.xiaonei.dynamic;

import android.graphics.drawable.Drawable;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

/** Attaches the downloaded first picture to a Weibo share, then opens the share sheet. */
class GlideShareListener extends SimpleTarget<File> {
    final DynamicDetailInfoActivity activity;
    final OnekeyShare oks;

    GlideShareListener(DynamicDetailInfoActivity activity, OnekeyShare oks) {
        this.activity = activity;
        this.oks = oks;
    }

    @Override
    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
        // A file reported ready but absent from disk leaves the image unset rather than handing
        // the share a dead path.
        if (resource.exists()) {
            oks.setImagePath(resource.getAbsolutePath());
        }
        oks.show(activity);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        oks.show(activity);
    }
}
