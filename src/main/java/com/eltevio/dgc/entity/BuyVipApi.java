package com.eltevio.dgc.entity;

import com.eltevio.dgc.entity.api.ResultApi;

/**
 * The price of a membership (money, in yuan) for vip_num periods.
 */
public class BuyVipApi extends ResultApi {
    public int money;
    /**
     * vip_num arrives as text, unlike money, a whole number of yuan.
     */
    public String vip_num;
}
