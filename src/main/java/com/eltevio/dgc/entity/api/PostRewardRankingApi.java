/*
 * Carries an int size and a list of RewardRankingUserInfo entries as public fields with no
 * accessors, so callers read and write them directly.
 */
package com.eltevio.dgc.entity.api;

import java.util.List;

public class PostRewardRankingApi extends ResultApi{

    /**
     * size is independent of list. Nothing sets it from list.size(), so the two can differ.
     */
    public int size;
    public List<RewardRankingUserInfo> list;

    @Override
    public String toString() {
        return "PostRewardRankingApi{" +
                "size=" + size +
                ", list=" + list +
                '}';
    }

    /**
     * Static nested with nine public fields. cash_limit is an int, while pay_money and cnt are
     * Strings, so those two need parsing before any arithmetic.
     */
    public static class RewardRankingUserInfo {
        public String app_kind;

        public String uid;
        public String user_name;
        public String tx_id;
        public String kind_id;
        public String post_id;
        public int cash_limit;
        public String pay_money;
        public String cnt;

        /**
         * Strings print quoted, with null shown as 'null'; cash_limit alone is unquoted.
         */
        @Override
        public String toString() {
            return "RewardRankingUserInfo{" +
                    "app_kind='" + app_kind + '\'' +
                    ", uid='" + uid + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", tx_id='" + tx_id + '\'' +
                    ", kind_id='" + kind_id + '\'' +
                    ", post_id='" + post_id + '\'' +
                    ", cash_limit=" + cash_limit +
                    ", pay_money='" + pay_money + '\'' +
                    ", cnt='" + cnt + '\'' +
                    '}';
        }
    }

}
