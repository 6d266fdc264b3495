package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.BaseApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Who paid for a post, and how much.
 */
public class PayHistory extends BaseApi {
    public List<Payment> list = new ArrayList<Payment>();

    public static class Payment {
        public String user_name;
        public String pay_value;
    }
}
