/*
 * Reply listing VIP kinds: a size count and a list of VipKind entries, all exposed as public
 * fields.
 */
package com.eltevio.dgc.entity;

import com.eltevio.dgc.entity.api.ResultApi;

import java.util.List;

public class VipKindListApi extends ResultApi {

    /**
     * size is kept as received and is separate from the actual length of list.
     */
    public int size;
    public List<VipKind> list;

    /**
     * Every field is a String, including numeric-looking ones such as create_time_i and
     * post_pay_num, so callers must parse them.
     */
    public static class VipKind {

        public String kind_id;
        public String bbs_kind;
        public String img_id;
        public String desc;
        public String create_time_i;
        public String k_status;
        public String post_pay_num;
        public String post_pay_rates;

        @Override
        public String toString() {
            return "VipKind{" +
                    "kind_id='" + kind_id + '\'' +
                    ", bbs_kind='" + bbs_kind + '\'' +
                    ", img_id='" + img_id + '\'' +
                    ", desc='" + desc + '\'' +
                    ", create_time_i='" + create_time_i + '\'' +
                    ", k_status='" + k_status + '\'' +
                    ", post_pay_num='" + post_pay_num + '\'' +
                    ", post_pay_rates='" + post_pay_rates + '\'' +
                    '}';
        }
    }

    /**
     * Prints list through each VipKind's toString, then prints size.
     */
    @Override
    public String toString() {
        return "VipKindListApi{" +
                "list=" + list +
                ", size=" + size +
                '}';
    }
}
