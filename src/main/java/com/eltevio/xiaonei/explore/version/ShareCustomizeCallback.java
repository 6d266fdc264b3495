package com.eltevio.xiaonei.explore.version;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

/**
 * Sina Weibo gets the good's page without the image address; the image file goes instead.
 */
class ShareCustomizeCallback implements ShareContentCustomizeCallback {
    final ExploreCommodityDetailsActivity activity;

    ShareCustomizeCallback(ExploreCommodityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams params) {
        // Only Sina Weibo is changed; every other platform keeps the image address. The match uses
        // the platform's NAME constant.
        if (platform.getName().equals(SinaWeibo.NAME)) {
            params.setImageUrl(null);
        }
    }
}
