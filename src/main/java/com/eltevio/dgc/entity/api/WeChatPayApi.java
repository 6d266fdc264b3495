package com.eltevio.dgc.entity.api;

/**
 * A membership pay order for WeChat: the fields of the WeChat pay request.
 */
public class WeChatPayApi extends PaymentApi {
    /**
     * The names mirror the WeChat pay request's fields. timestamp stays text, as that request
     * takes it.
     */
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
}
