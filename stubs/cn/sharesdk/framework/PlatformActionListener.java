package cn.sharesdk.framework;

import java.util.HashMap;

/** Stand-in for ShareSDK's share result listener (the SDK can't be had). */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
