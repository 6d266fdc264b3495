package cn.sharesdk.wechat.friends;

/** Stand-in for ShareSDK's Wechat platform (the SDK can't be had): its name only. */
public class Wechat {
    public static final String NAME = "Wechat";
}
