package cn.sharesdk.tencent.qzone;

/**
 * Stand-in for ShareSDK's QZone platform (the share SDK can't be had): its name.
 */
public class QZone {
    public static final String NAME = "QZone";
}
