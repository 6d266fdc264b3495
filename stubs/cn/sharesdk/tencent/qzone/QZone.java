package cn.sharesdk.tencent.qzone;

/** Stand-in for ShareSDK's QZone platform (the SDK can't be had): its name only. */
public class QZone {
    public static final String NAME = "QZone";
}
