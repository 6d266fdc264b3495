package com.eltevio.dgc.entity.api;

/**
 * A membership pay order; for Alipay pay_str is the order string handed to the SDK.
 */
public class PaymentApi extends ResultApi {
    public String pay_str;

    /**
     * A true ret gives 0, false gives 1, as in ArrivalApi.
     */
    public int getRet() {
        return ret ? 0 : 1;
    }

    public String getPay_str() {
        return pay_str;
    }
}
