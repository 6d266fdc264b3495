/*
 * Holds a member's earnings in three levels: the wrapper's bonusOrder list holds grouped records,
 * and each group has a creation time, a total amount and a list of per-user profit entries. Both
 * nested types are inner classes, so a profit entry needs an enclosing group, and a group needs an
 * enclosing wrapper. Amounts and rates are Strings, and sum_hero_money is stored as given; nothing
 * here adds up the hero_info entries to check it.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * 我的收益信息
 */
public class MemberProfitApi extends ResultApi {

    /**
     * 收益列表
     */
    private ArrayList<BonusOrderEntity> bonusOrder;

    /**
     * Returns the list itself, or null when unset.
     */
    public ArrayList<BonusOrderEntity> getBonusOrder() {
        return bonusOrder;
    }

    public void setBonusOrder(ArrayList<BonusOrderEntity> bonusOrder) {
        this.bonusOrder = bonusOrder;
    }

    @Override
    public String toString() {
        return "MemberProfitApi{" +
                "bonusOrder=" + bonusOrder +
                '}';
    }

    /**
     * Its only constructor takes three arguments, so no no-argument constructor exists, and each
     * creation must pass time, total and entry list (each may be null). It is created as
     * profit.new BonusOrderEntity(...).
     */
    public class BonusOrderEntity {

        /**
         * Stores the list reference without copying it, so later changes to the caller's list show
         * up here.
         */
        public BonusOrderEntity(long create_time_i, String sum_hero_money, ArrayList<MemberProfitEntity> hero_info) {
            this.create_time_i = create_time_i;
            this.sum_hero_money = sum_hero_money;
            this.hero_info = hero_info;
        }

        /**
         * 创建时间
         */
        private long create_time_i;
        /**
         * 回头数目
         */
        private String sum_hero_money;
        /**
         * 收益信息
         */
        private ArrayList<MemberProfitEntity> hero_info;

        public long getCreate_time_i() {
            return create_time_i;
        }

        public void setCreate_time_i(long create_time_i) {
            this.create_time_i = create_time_i;
        }

        public String getSum_hero_money() {
            return sum_hero_money;
        }

        public void setSum_hero_money(String sum_hero_money) {
            this.sum_hero_money = sum_hero_money;
        }

        public ArrayList<MemberProfitEntity> getHero_info() {
            return hero_info;
        }

        public void setHero_info(ArrayList<MemberProfitEntity> hero_info) {
            this.hero_info = hero_info;
        }

        @Override
        public String toString() {
            return "BonusOrderEntity{" +
                    "create_time_i=" + create_time_i +
                    ", sum_hero_money='" + sum_hero_money + '\'' +
                    ", hero_info=" + hero_info +
                    '}';
        }

        /**
         * An inner class of an inner class, so an entry is made as group.new
         * MemberProfitEntity(uid, money, rate). The constructor sets only three fields; name,
         * tx_id and is_boss stay null, null and false until their setters run.
         */
        public class MemberProfitEntity {
            /**
             * 用户标识
             */
            private String hero_uid;
            /**
             * 用户名称
             */
            private String name;
            /**
             * 回头数目
             */
            private String hero_money;
            /**
             * 收益比例
             */
            private String hero_rate;
            /**
             * 回头流水提现Id
             */
            private String tx_id;
            /**
             * 群主标识
             */
            public boolean is_boss;

            public MemberProfitEntity(String hero_uid, String hero_money, String hero_rate) {
                this.hero_uid = hero_uid;
                this.hero_money = hero_money;
                this.hero_rate = hero_rate;
            }

            public String getHero_uid() {
                return hero_uid;
            }

            public void setHero_uid(String hero_uid) {
                this.hero_uid = hero_uid;
            }

            public String getHero_money() {
                return hero_money;
            }

            public void setHero_money(String hero_money) {
                this.hero_money = hero_money;
            }

            public String getHero_rate() {
                return hero_rate;
            }

            public void setHero_rate(String hero_rate) {
                this.hero_rate = hero_rate;
            }

            public String getTx_id() {
                return tx_id;
            }

            public void setTx_id(String tx_id) {
                this.tx_id = tx_id;
            }

            /**
             * The getter is named is_boss like the public field, and the field can also be read or
             * written directly without going through setIs_boss.
             */
            public boolean is_boss() {
                return is_boss;
            }

            public void setIs_boss(boolean is_boss) {
                this.is_boss = is_boss;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                // Prints name last, out of declaration order, and leaves is_boss unquoted as true
                // or false.
                return "MemberProfitEntity{" +
                        "hero_uid='" + hero_uid + '\'' +
                        ", hero_money='" + hero_money + '\'' +
                        ", hero_rate='" + hero_rate + '\'' +
                        ", tx_id='" + tx_id + '\'' +
                        ", is_boss=" + is_boss +
                        ", name='" + name + '\'' +
                        '}';
            }
        }

    }
}
