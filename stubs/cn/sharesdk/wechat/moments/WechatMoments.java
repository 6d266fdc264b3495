package cn.sharesdk.wechat.moments;

/**
 * Stand-in for ShareSDK's WechatMoments platform (the share SDK can't be had): its name.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
