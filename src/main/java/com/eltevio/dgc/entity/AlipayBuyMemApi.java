/*
 * ResultApi reply carrying an order number, payment amount and signature data.
 */
package com.eltevio.dgc.entity;

import com.eltevio.dgc.entity.api.ResultApi;

public class AlipayBuyMemApi extends ResultApi {
    public String order_sn;
    public String pay_money;
    public String sign_data;
}
