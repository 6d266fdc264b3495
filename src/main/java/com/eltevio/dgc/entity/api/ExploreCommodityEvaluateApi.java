/*
 * Holds a goods item's review data: num as a String, an overall goods_rate as a double and a list
 * of ExploreCommodityEvaluate entries. Each entry has its own id, text, int status, goods id, own
 * goods_rate, author name and image, order number, community, post id, long creation time and
 * to_uid. All are private fields with getters and setters. The entry class is non-static, so each
 * entry needs an enclosing ExploreCommodityEvaluateApi.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * 商品评价
 */
public class ExploreCommodityEvaluateApi extends ResultApi{
    /**
     * Prints comments through ArrayList.toString, which calls each entry's toString, or
     * comments=null when unset.
     */
    @Override
    public String toString() {
        return "ExploreCommodityEvaluateApi{" +
                "num='" + num + '\'' +
                ", goods_rate=" + goods_rate +
                ", comments=" + comments +
                '}';
    }

    /**
     * A String, so it must be parsed before being used as a count.
     */
    private String num;
    /**
     * A rate appears both here and in each entry; this class does not derive one from the other,
     * e.g. by averaging.
     */
    private double goods_rate;
    /**
     * Null until setComments runs; getComments returns this same list, so edits by a caller show
     * here.
     */
    private ArrayList<ExploreCommodityEvaluate> comments;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public double getGoods_rate() {
        return goods_rate;
    }

    public void setGoods_rate(double goods_rate) {
        this.goods_rate = goods_rate;
    }

    public ArrayList<ExploreCommodityEvaluate> getComments() {
        return comments;
    }

    public void setComments(ArrayList<ExploreCommodityEvaluate> comments) {
        this.comments = comments;
    }

    /**
     * Non-static inner class, created as outer.new ExploreCommodityEvaluate(); its fields start
     * null, 0, 0.0 or false.
     */
    public class ExploreCommodityEvaluate{

        private String comment_id;
        private String comment_desc;
        /**
         * An int whose setter accepts any value; no meaning is assigned to it here.
         */
        private int comment_status;
        private String gs_id;
        /**
         * A per-comment rate, held apart from the outer goods_rate.
         */
        private double goods_rate;
        private String phone_uid;
        private String user_name;
        private String user_img;
        private String order_num;
        private String app_kind;
        private String post_id;
        /**
         * A long; this class does no conversion on it.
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
         * Prints all 13 fields in declaration order, quoting Strings and not numbers, so a null
         * to_uid shows as to_uid='null'.
         */
        @Override
        public String toString() {
            return "ExploreCommodityEvaluates{" +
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
