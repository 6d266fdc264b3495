/*
 * Adjusts share parameters per target platform just before a share is sent. For Sina Weibo it
 * clears the image URL; every other platform gets the parameters unchanged.
 */
package com.eltevio.xiaonei.ocmain;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

class ShareContentCallback implements ShareContentCustomizeCallback {
    final ShareRecruitmentActivity activity;

    ShareContentCallback(ShareRecruitmentActivity shareRecruitmentActivity) {
        activity = shareRecruitmentActivity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {
        if (platform.getName().equals(SinaWeibo.NAME)) {
            shareParams.setImageUrl(null);
        }
    }
}
