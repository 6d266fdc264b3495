package cn.sharesdk.sina.weibo;

/** Stand-in for ShareSDK's SinaWeibo platform (the SDK can't be had): its name only. */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
