package com.tencent.rtmp;

/** Stand-in for the Tencent video SDK's player settings (the SDK can't be had); kept, not used. */
public class TXVodPlayConfig {
    String cacheFolderPath;
    int maxCacheItems;

    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public void setMaxCacheItems(int count) {
        maxCacheItems = count;
    }
}
