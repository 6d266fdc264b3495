package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK's per-platform content hook (the SDK can't be had). */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams params);
}
