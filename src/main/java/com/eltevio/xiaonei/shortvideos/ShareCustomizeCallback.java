/*
 * Adjusts share parameters per platform before sharing: for SinaWeibo the image URL is set to
 * null, and every other platform keeps its parameters unchanged.
 */
package com.eltevio.xiaonei.shortvideos;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

class ShareCustomizeCallback implements ShareContentCustomizeCallback {
    final ShortVideoDetailActivity activity;

    ShareCustomizeCallback(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {
        if (platform.getName().equals(SinaWeibo.NAME))
            shareParams.setImageUrl(null);
    }
}
