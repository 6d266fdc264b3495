package cn.sharesdk.tencent.qq;

/**
 * Stand-in for ShareSDK's QQ platform (the share SDK can't be had): its name.
 */
public class QQ {
    public static final String NAME = "QQ";
}
