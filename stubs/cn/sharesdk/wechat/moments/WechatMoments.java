package cn.sharesdk.wechat.moments;

/** Stand-in for ShareSDK's WechatMoments platform (the SDK can't be had): its name only. */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
