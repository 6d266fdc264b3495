package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

/**
 * The bound Alipay account and its review status (1 under review, 2 bound, 3 refused, with the
 * reason).
 */
public class PersonalAlipayInfoApi extends BaseApi {
    private String alipay_name;
    private String alipay_account;
    /**
     * 0 when unset, which matches none of the three statuses.
     */
    private int alipay_status;
    /**
     * Only meaningful with status 3; otherwise it may be null.
     */
    private String reason;

    public String getAlipay_name() {
        return alipay_name;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public int getAlipay_status() {
        return alipay_status;
    }

    public String getReason() {
        return reason;
    }
}
