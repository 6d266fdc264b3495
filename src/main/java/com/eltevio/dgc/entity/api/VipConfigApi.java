package com.eltevio.dgc.entity.api;

/**
 * A community's membership terms: price, period code (0 permanent, 1 year, 2 month, 3 week,
 * 4 day, 5 hour) and the members' discount as a fraction.
 */
public class VipConfigApi extends ResultApi {
    private VipInfo info;

    public VipInfo getInfo() {
        return info;
    }

    public static class VipInfo {
        /**
         * money is text, so parse it before using it in sums.
         */
        private String money;
        /**
         * One of the period codes listed above, from 0 (permanent) to 5 (hour).
         */
        private int vip_times;
        private double vip_discount;

        public String getMoney() {
            return money;
        }

        public int getVip_times() {
            return vip_times;
        }

        public double getVip_discount() {
            return vip_discount;
        }
    }
}
