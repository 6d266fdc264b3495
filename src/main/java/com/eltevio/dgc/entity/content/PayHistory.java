/*
 * Holds a list of payments, each a user name and an amount kept as strings, read back through
 * getters only.
 */
package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.BaseApi;

import java.util.List;

/**
 * Who paid for a post and how much.
 */
public class PayHistory extends BaseApi {
    private List<Payment> list;

    public List<Payment> getList() {
        return list;
    }

    public static class Payment {
        private String user_name;
        /**
         * A string, so any sum must parse it first.
         */
        private String money;

        public String getUser_name() {
            return user_name;
        }

        public String getMoney() {
            return money;
        }
    }
}
