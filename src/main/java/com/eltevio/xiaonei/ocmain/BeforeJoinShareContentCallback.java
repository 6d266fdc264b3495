/*
 * Adjusts the share parameters for each platform just before ShareSDK sends them. For Sina Weibo
 * the image URL is cleared, and every other platform keeps its parameters unchanged.
 */
package com.eltevio.xiaonei.ocmain;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

class BeforeJoinShareContentCallback implements ShareContentCustomizeCallback {
    final BeforeJoinRecommendAssociationActivity activity;

    BeforeJoinShareContentCallback(BeforeJoinRecommendAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if (platform.getName().equals(SinaWeibo.NAME)) {
            paramsToShare.setImageUrl(null);
        }
    }
}
