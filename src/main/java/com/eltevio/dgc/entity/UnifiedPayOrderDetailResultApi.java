/*
 * Unified payment-order reply holding the order, amount and channel, plus the fields needed to
 * start a WeChat H5 or in-app payment. Gson's SerializedName maps the JSON key package, which is a
 * Java keyword, onto _package. All fields are public, and the getters cover only some of them.
 */
package com.eltevio.dgc.entity;

import com.google.gson.annotations.SerializedName;
import com.eltevio.dgc.entity.api.ResultApi;

/**
 * 统一下单Api(支付订单)
 */
public class UnifiedPayOrderDetailResultApi extends ResultApi {

    /**
     * 订单sn
     */
    public String order_sn;

    /**
     * 支付金额
     */
    public String pay_money;

    /**
     * 商品名称(标题)
     */
    public String order_name;

    /**
     * 第三方支付渠道
     */
    public String thirdparty_channel;

    /**
     * 支付请求类型
     */
    public String trade_type;

    /**
     * 支付请求appid
     */
    public String app_kind;

    public String uid;

    /**
     * 微信H5支付链接
     */
    public String mweb_url;

    /**
     * 微信H5APP支付商家id
     */
    public String partner_id;
    /**
     * 微信H5APP支付请求预付id
     */
    public String prepay_id;
    /**
     * 微信H5APP支付请求随机数
     */
    public String nonce_str;
    /**
     * 微信H5APP支付请求的值
     */
    @SerializedName("package")
    public String _package;
    /**
     * 微信H5APP支付请求时间戳
     */
    public String timestamp;

    /**
     * 微信H5APP支付请求sign_data
     */
    public String sign;

    /** 微信支付请求appid */
    public String app_id;

    /**
     * Each getter returns its field unchanged, so it returns null when the reply lacks that field.
     */
    public String getApp_id() {
        return app_id;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    /**
     * Named getTime_stamp, but returns the timestamp field.
     */
    public String getTime_stamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Returns mweb_url, the H5 payment link field.
     */
    public String getMWeb() {
        return mweb_url;
    }
}
