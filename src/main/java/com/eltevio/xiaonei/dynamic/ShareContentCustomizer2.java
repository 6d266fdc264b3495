package com.eltevio.xiaonei.dynamic;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/** Per-platform share content: every platform shares what was set on the share helper. */
class ShareContentCustomizer2 implements ShareContentCustomizeCallback {
    final DynamicDetailInfoActivity activity;

    ShareContentCustomizer2(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
    }
}
