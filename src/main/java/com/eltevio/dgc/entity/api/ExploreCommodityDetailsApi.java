/*
 * Wraps one goods detail record in data, and the outer toString prints it through the inner
 * toString. ExploreCommodityDetails holds 23 private fields behind getters and setters. Most are
 * Strings, but type is an int, the two times are longs, discount is a double, and is_collect and
 * is_report are booleans. The inner class is non-static, so each record belongs to an enclosing
 * ExploreCommodityDetailsApi instance.
 */
package com.eltevio.dgc.entity.api;

/**
 * 探索商品详情
 */
public class ExploreCommodityDetailsApi extends ResultApi{
    @Override
    public String toString() {
        return "ExploreCommodityDetailsApi{" +
                "data=" + data +
                '}';
    }

    /**
     * Null until setData runs; toString then prints data=null.
     */
    private ExploreCommodityDetails data;

    public ExploreCommodityDetails getData() {
        return data;
    }

    public void setData(ExploreCommodityDetails data) {
        this.data = data;
    }

    /**
     * Non-static inner class: building one takes an outer instance, e.g. outer.new
     * ExploreCommodityDetails(). Until set, Strings are null, numbers are 0 or 0.0 and booleans
     * are false.
     */
    public class ExploreCommodityDetails{

        private String gs_id;
        private String title;
        /**
         * img_ids and img are each one String; nothing here splits or joins them.
         */
        private String img_ids;
        private String img;
        private String vedio;
        /**
         * A String, so any arithmetic on a length needs parsing first.
         */
        private String vedio_len;
        private int type;
        private String content;
        /**
         * create_time and update_time are longs; this class neither converts nor compares them.
         */
        private long create_time;
        private long update_time;
        private String phone_uid;
        private String app_kind;
        /**
         * price, num, read_num, pay_num and pay_money are Strings while discount is a double. Any
         * calculation mixing them, e.g. price "10.00" with a discount, must first parse price,
         * e.g. with Double.parseDouble or BigDecimal.
         */
        private String price;
        private String num;
        private String tag;
        private String read_num;
        private String post_id;
        private String user_img;
        private String pay_num;
        private String pay_money;
        /**
         * Printed by toString through Double's string form, so 0.8 shows as discount=0.8 and 1
         * shows as discount=1.0.
         */
        private double discount;
        /**
         * is_collect and is_report both default to false until set.
         */
        private boolean is_collect;
        private boolean is_report;

        public String getGs_id() {
            return gs_id;
        }

        public void setGs_id(String gs_id) {
            this.gs_id = gs_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_ids() {
            return img_ids;
        }

        public void setImg_ids(String img_ids) {
            this.img_ids = img_ids;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVedio() {
            return vedio;
        }

        public void setVedio(String vedio) {
            this.vedio = vedio;
        }

        public String getVedio_len() {
            return vedio_len;
        }

        public void setVedio_len(String vedio_len) {
            this.vedio_len = vedio_len;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public String getPhone_uid() {
            return phone_uid;
        }

        public void setPhone_uid(String phone_uid) {
            this.phone_uid = phone_uid;
        }

        public String getApp_kind() {
            return app_kind;
        }

        public void setApp_kind(String app_kind) {
            this.app_kind = app_kind;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public String getPost_id() {
            return post_id;
        }

        public void setPost_id(String post_id) {
            this.post_id = post_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getPay_num() {
            return pay_num;
        }

        public void setPay_num(String pay_num) {
            this.pay_num = pay_num;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        /**
         * Named is_collect() after the field rather than getIs_collect(); the matching setter uses
         * the set prefix.
         */
        public boolean is_collect() {
            return is_collect;
        }

        public void setIs_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }

        /**
         * Same naming as is_collect(): the field name with no get prefix.
         */
        public boolean is_report() {
            return is_report;
        }

        public void setIs_report(boolean is_report) {
            this.is_report = is_report;
        }

        /**
         * Prints every field in declaration order. Strings are quoted and numbers and booleans are
         * not, so a null price shows price='null' and an unset flag shows is_report=false.
         */
        @Override
        public String toString() {
            return "ExploreCommodityDetails{" +
                    "gs_id='" + gs_id + '\'' +
                    ", title='" + title + '\'' +
                    ", img_ids='" + img_ids + '\'' +
                    ", img='" + img + '\'' +
                    ", vedio='" + vedio + '\'' +
                    ", vedio_len='" + vedio_len + '\'' +
                    ", type=" + type +
                    ", content='" + content + '\'' +
                    ", create_time=" + create_time +
                    ", update_time=" + update_time +
                    ", phone_uid='" + phone_uid + '\'' +
                    ", app_kind='" + app_kind + '\'' +
                    ", price='" + price + '\'' +
                    ", num='" + num + '\'' +
                    ", tag='" + tag + '\'' +
                    ", read_num='" + read_num + '\'' +
                    ", post_id='" + post_id + '\'' +
                    ", user_img='" + user_img + '\'' +
                    ", pay_num='" + pay_num + '\'' +
                    ", pay_money='" + pay_money + '\'' +
                    ", discount=" + discount +
                    ", is_collect=" + is_collect +
                    ", is_report=" + is_report +
                    '}';
        }
    }

}
