/*
 * OnekeyShare content callback that clears the image URL when the target platform is Sina Weibo
 * and leaves the share parameters of every other platform unchanged.
 */
package com.eltevio.xiaonei.fm;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

class WeiboShareCustomizer implements ShareContentCustomizeCallback {
    final FmDetailActivity activity;

    WeiboShareCustomizer(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {
        if (platform.getName().equals(SinaWeibo.NAME)) {
            shareParams.setImageUrl(null);
        }
    }
}
