package cn.sharesdk.tencent.qq;

/** Stand-in for ShareSDK's QQ platform (the SDK can't be had): its name only. */
public class QQ {
    public static final String NAME = "QQ";
}
