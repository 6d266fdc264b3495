/*
 * Holds a list of PersonalCommodityEvaluates records under the field comments. Each record is an
 * inner-class instance with thirteen fields. Identifiers and text are Strings, comment_status is
 * an int, goods_rate is a double and create_time is a long. The code only stores and returns
 * values and builds a toString that nests each record's own output.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

public class PersonalCommodityEvaluateApi extends ResultApi{

    /**
     * Null until setComments is called; the getter hands back the same list reference.
     */
    private ArrayList<PersonalCommodityEvaluates> comments;

    public ArrayList<PersonalCommodityEvaluates> getComments() {
        return comments;
    }

    public void setComments(ArrayList<PersonalCommodityEvaluates> comments) {
        this.comments = comments;
    }

    /**
     * Prints the list, which calls toString on each element, so the output holds one
     * PersonalCommodityEvaluates{...} block per comment, or comments=null when unset.
     */
    @Override
    public String toString() {
        return "PersonalCommodityEvaluateApi{" +
                "comments=" + comments +
                '}';
    }

    /**
     * Inner, not static, so each instance is tied to an enclosing PersonalCommodityEvaluateApi and
     * is built with outer.new PersonalCommodityEvaluates().
     */
    public class PersonalCommodityEvaluates {
        private String comment_id;
        private String comment_desc;
        /**
         * An int with no allowed values enforced; it reads 0 when unset.
         */
        private int comment_status;
        private String gs_id;
        /**
         * A double, so it can hold fractional values such as 4.5; unset, it reads 0.0.
         */
        private double goods_rate;
        private String phone_uid;
        private String user_name;
        private String user_img;
        private String order_num;
        private String app_kind;
        private String post_id;
        /**
         * A long that prints without quotes; 0 when unset.
         */
        private long create_time;
        private String to_uid;

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getComment_desc() {
            return comment_desc;
        }

        public void setComment_desc(String comment_desc) {
            this.comment_desc = comment_desc;
        }

        public int getComment_status() {
            return comment_status;
        }

        public void setComment_status(int comment_status) {
            this.comment_status = comment_status;
        }

        public String getGs_id() {
            return gs_id;
        }

        public void setGs_id(String gs_id) {
            this.gs_id = gs_id;
        }

        public double getGoods_rate() {
            return goods_rate;
        }

        public void setGoods_rate(double goods_rate) {
            this.goods_rate = goods_rate;
        }

        public String getPhone_uid() {
            return phone_uid;
        }

        public void setPhone_uid(String phone_uid) {
            this.phone_uid = phone_uid;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getApp_kind() {
            return app_kind;
        }

        public void setApp_kind(String app_kind) {
            this.app_kind = app_kind;
        }

        public String getPost_id() {
            return post_id;
        }

        public void setPost_id(String post_id) {
            this.post_id = post_id;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public void setTo_uid(String to_uid) {
            this.to_uid = to_uid;
        }

        /**
         * String fields are quoted, and null ones show as 'null', while comment_status, goods_rate
         * and create_time are unquoted. For example, goods_rate set to 4 prints as goods_rate=4.0
         * because of double formatting.
         */
        @Override
        public String toString() {
            return "PersonalCommodityEvaluates{" +
                    "comment_id='" + comment_id + '\'' +
                    ", comment_desc='" + comment_desc + '\'' +
                    ", comment_status=" + comment_status +
                    ", gs_id='" + gs_id + '\'' +
                    ", goods_rate=" + goods_rate +
                    ", phone_uid='" + phone_uid + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", user_img='" + user_img + '\'' +
                    ", order_num='" + order_num + '\'' +
                    ", app_kind='" + app_kind + '\'' +
                    ", post_id='" + post_id + '\'' +
                    ", create_time=" + create_time +
                    ", to_uid='" + to_uid + '\'' +
                    '}';
        }
    }
}
