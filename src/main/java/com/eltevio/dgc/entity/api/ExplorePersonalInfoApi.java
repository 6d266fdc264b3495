/*
 * Holds the single person record returned for a personal-center screen, wrapped in the response
 * type. The wrapper has one field, person, with a getter, a setter and a toString. The nested
 * entity is a plain set of fields with accessors and no logic. Counts, rating and status are kept
 * as Strings, while the creation and online times are longs, so any arithmetic or numeric
 * comparison on the counts needs them parsed first.
 */
package com.eltevio.dgc.entity.api;

/**
 * 个人中心界面api
 */
public class ExplorePersonalInfoApi extends ResultApi {

    /**
     * 个人信息
     */
    private ExploreTalentsEntity person;

    /**
     * Returns the stored reference, or null if no person was set.
     */
    public ExploreTalentsEntity getPerson() {
        return person;
    }

    public void setPerson(ExploreTalentsEntity person) {
        this.person = person;
    }

    @Override
    public String toString() {
        // Embeds the person's own toString, so an unset person prints as person=null.
        return "ExplorePersonalInfoApi{" +
                "person=" + person +
                '}';
    }

    /**
     * A non-static inner class, so a new instance can only be made through an enclosing wrapper,
     * as in info.new ExploreTalentsEntity(). Without an explicit constructor its strings start
     * null and its two longs start at 0. It shares its simple name with the entity nested in
     * ExploreTalentsApi, but it is a separate class with one extra field, online_time_i, so the
     * two types cannot be assigned to each other.
     */
    public class ExploreTalentsEntity {
        /**
         * 人员id
         */
        private String person_id;
        /**
         * 人名
         */
        private String person_name;
        /**
         * 粉丝数
         */
        private String person_fans;
        /**
         * 回头数
         */
        private String surplus_money;
        /**
         * 头像url
         */
        private String person_img;
        /**
         * 真实名
         */
        private String person_real;
        /**
         * 人描述
         */
        private String person_desc;
        /**
         * 产品数
         */
        private String goods_num;
        /**
         * 动弹数
         */
        private String dymic_num;
        /**
         * 商品评价
         */
        private String goods_evaluate;
        /**
         * 评分
         */
        private String evaluate_rate;
        /**
         * 在线状态
         */
        private String person_status;
        /**
         * 用户唯一标识
         */
        private String phone_uid;
        /**
         * 创建时间
         */
        private long create_time;
        /**
         * 用户标识类型
         */
        private String app_kind;
        /**
         * 在线时间
         */
        private long online_time_i;

        public String getPerson_id() {
            return person_id;
        }

        public void setPerson_id(String person_id) {
            this.person_id = person_id;
        }

        public String getPerson_name() {
            return person_name;
        }

        public void setPerson_name(String person_name) {
            this.person_name = person_name;
        }

        public String getPerson_fans() {
            return person_fans;
        }

        public void setPerson_fans(String person_fans) {
            this.person_fans = person_fans;
        }

        public String getSurplus_money() {
            return surplus_money;
        }

        public void setSurplus_money(String surplus_money) {
            this.surplus_money = surplus_money;
        }

        public String getPerson_img() {
            return person_img;
        }

        public void setPerson_img(String person_img) {
            this.person_img = person_img;
        }

        public String getPerson_real() {
            return person_real;
        }

        public void setPerson_real(String person_real) {
            this.person_real = person_real;
        }

        public String getPerson_desc() {
            return person_desc;
        }

        public void setPerson_desc(String person_desc) {
            this.person_desc = person_desc;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getDymic_num() {
            return dymic_num;
        }

        public void setDymic_num(String dymic_num) {
            this.dymic_num = dymic_num;
        }

        public String getGoods_evaluate() {
            return goods_evaluate;
        }

        public void setGoods_evaluate(String goods_evaluate) {
            this.goods_evaluate = goods_evaluate;
        }

        /**
         * evaluate_rate is a String, as goods_evaluate is; nothing here parses it or checks its
         * range.
         */
        public String getEvaluate_rate() {
            return evaluate_rate;
        }

        public void setEvaluate_rate(String evaluate_rate) {
            this.evaluate_rate = evaluate_rate;
        }

        public String getPerson_status() {
            return person_status;
        }

        public void setPerson_status(String person_status) {
            this.person_status = person_status;
        }

        public String getPhone_uid() {
            return phone_uid;
        }

        public void setPhone_uid(String phone_uid) {
            this.phone_uid = phone_uid;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getApp_kind() {
            return app_kind;
        }

        public void setApp_kind(String app_kind) {
            this.app_kind = app_kind;
        }

        /**
         * online_time_i appears only in this variant of the person entity; it is a long and reads
         * 0 when unset.
         */
        public long getOnline_time_i() {
            return online_time_i;
        }

        public void setOnline_time_i(long online_time_i) {
            this.online_time_i = online_time_i;
        }

        @Override
        public String toString() {
            // Quotes every String field and leaves the two longs unquoted. A null string appears
            // as 'null' inside the quotes, so an unset name prints as person_name='null', which
            // looks the same as the literal text "null".
            return "ExploreTalentsEntity{" +
                    "person_id='" + person_id + '\'' +
                    ", person_name='" + person_name + '\'' +
                    ", person_fans='" + person_fans + '\'' +
                    ", surplus_money='" + surplus_money + '\'' +
                    ", person_img='" + person_img + '\'' +
                    ", person_real='" + person_real + '\'' +
                    ", person_desc='" + person_desc + '\'' +
                    ", goods_num='" + goods_num + '\'' +
                    ", dymic_num='" + dymic_num + '\'' +
                    ", goods_evaluate='" + goods_evaluate + '\'' +
                    ", evaluate_rate='" + evaluate_rate + '\'' +
                    ", person_status='" + person_status + '\'' +
                    ", phone_uid='" + phone_uid + '\'' +
                    ", create_time=" + create_time +
                    ", app_kind='" + app_kind + '\'' +
                    ", online_time_i=" + online_time_i +
                    '}';
        }
    }
}
