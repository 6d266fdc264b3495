/*
 * Carries a community's income ledger: order_tb lists the entries, and not_have reports whether
 * there are none. Each ShequnProfitLiushuiEntity holds an amount as a String, a numeric type code,
 * a remark and two long time values. The entity is a non-static inner class with only an
 * all-fields constructor, so building one needs an existing outer instance and every value at
 * once, though setters allow later changes.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * 获取社群收益流水账信息
 */
public class ShequnProfitLiushuiApi extends ResultApi{
    /**
     * Null until set; the getter returns this same list object rather than a copy.
     */
    private ArrayList<ShequnProfitLiushuiEntity> order_tb;

    public ArrayList<ShequnProfitLiushuiEntity> getOrder_tb() {
        return order_tb;
    }

    public void setOrder_tb(ArrayList<ShequnProfitLiushuiEntity> order_tb) {
        this.order_tb = order_tb;
    }

    /** Whether the community has no account entries at all. */
    private boolean not_have;

    /**
     * Only a getter is declared; with no setter in this class, the flag keeps Java's default of
     * false unless it is filled directly.
     */
    public boolean isNot_have() {
        return not_have;
    }

    @Override
    public String toString() {
        // Prints order_tb only; not_have and the inherited fields are left out.
        return "ShequnProfitLiushuiApi{" +
                "order_tb=" + order_tb +
                '}';
    }

    public class ShequnProfitLiushuiEntity {
        private String money; //金额
        private int    type; //ALIPAY:1,WECHAT:2,CHARGER:3,BROKERAGEP:4,BROKERAGEF:5,REDPETSHARE:6,REDPETNOTIC:7,RECHAGE:8,BUYVIP:9,STICK:10,REDPETADD:11,BROKERAGESTICKAPP:12,BROKERAGESTICKH5:13,BROKERAGEVIP:14,TASKADD:15,REDPETPUSH:16,BROKERAGESUBTASK:17,GROUPWARANCTY:18
        private String remark; //备注：红包广场
        private long create_time; //购买时间
        private long create_time_i; //创建时间

        /**
         * Takes all five values in field order; there is no no-argument constructor.
         */
        public ShequnProfitLiushuiEntity(String money, int type, String remark, long create_time, long create_time_i) {
            this.money = money;
            this.type = type;
            this.remark = remark;
            this.create_time = create_time;
            this.create_time_i = create_time_i;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public long getCreate_time_i() {
            return create_time_i;
        }

        public void setCreate_time_i(long create_time_i) {
            this.create_time_i = create_time_i;
        }

        @Override
        public String toString() {
            return "ShequnProfitLiushuiEntity{" +
                    "money='" + money + '\'' +
                    ", type=" + type +
                    ", remark='" + remark + '\'' +
                    ", create_time=" + create_time +
                    ", create_time_i=" + create_time_i +
                    '}';
        }
    }
}
