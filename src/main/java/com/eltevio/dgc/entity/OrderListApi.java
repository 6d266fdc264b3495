/*
 * An order list answer: BaseApi's outcome and message plus the orders, each printed as one text
 * line by its toString.
 */
package com.eltevio.dgc.entity;

import java.util.List;

/**
 * A page of the user's orders.
 */
public class OrderListApi extends BaseApi {
    private List<OrderBean> list;

    public List<OrderBean> getList() {
        return list;
    }

    public static class OrderBean {
        private String order_sn;
        private String trade_type;
        private String pay_money;
        private String status;

        @Override
        public String toString() {
            // Fields are joined with two spaces, and a missing field prints as "null".
            return order_sn + "  " + trade_type + "  " + pay_money + "  " + status;
        }
    }
}
