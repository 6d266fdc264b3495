package cn.sharesdk.sina.weibo;

/**
 * Stand-in for ShareSDK's SinaWeibo platform (the share SDK can't be had): its name.
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
