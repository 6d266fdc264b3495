/*
 * Adjusts share content per platform before the share is sent. For Sina Weibo the image URL is
 * cleared, and every other platform keeps its parameters unchanged.
 */
package com.eltevio.xiaonei.ocmain;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

class RecruitmentShareCustomizeCallback implements ShareContentCustomizeCallback {
    final RecruitmentActivity activity;

    RecruitmentShareCustomizeCallback(RecruitmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {
        // 分享到新浪微博时不带图片链接
        if (platform.getName().equals(SinaWeibo.NAME)) {
            shareParams.setImageUrl(null);
        }
    }
}
