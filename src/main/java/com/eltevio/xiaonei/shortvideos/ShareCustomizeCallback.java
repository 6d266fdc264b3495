package com.eltevio.xiaonei.shortvideos;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

/**
 * Changes the share content per platform before sending.
 */
class ShareCustomizeCallback implements ShareContentCustomizeCallback {
    final ShortVideoDetailActivity activity;

    ShareCustomizeCallback(ShortVideoDetailActivity paramShortVideoDetailActivity) {
        activity = paramShortVideoDetailActivity;
    }

    @Override
    public void onShare(Platform paramPlatform, Platform.ShareParams paramShareParams) {
        // Weibo shares go out without the image URL, while other platforms keep it.
        if (paramPlatform.getName().equals(SinaWeibo.NAME))
            paramShareParams.setImageUrl(null);
    }
}
