/*
 * ShareSDK callback invoked for each target platform. For the SinaWeibo platform it sets the share
 * parameters' image URL to null, and it leaves every other platform's parameters unchanged.
 */
package com.eltevio.xiaonei.explore.version;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

class SinaWeiboShareCustomizer implements ShareContentCustomizeCallback {

    final ExploreCommodityDetailsActivity activity;

    SinaWeiboShareCustomizer(ExploreCommodityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        //如果分享的那个平台是新浪微博
        if (platform.getName().equals(SinaWeibo.NAME)) {
            paramsToShare.setImageUrl(null);
        }
    }
}
