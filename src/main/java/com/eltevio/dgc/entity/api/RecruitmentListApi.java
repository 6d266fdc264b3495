/*
 * Holds a page of recruiting communities as a list of RecruitmentEntity rows. Each row has a logo,
 * a background image ID, a recruitment status, a member count, a type, tags, a creation time, an
 * invite code, a QR code address and the creator. The outer class only wraps the list and inherits
 * the common result fields from ResultApi. Both nested classes are static, so rows and tags can be
 * created without an enclosing list object.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * 描述：运营版招募社群列表
 */
public class RecruitmentListApi extends ResultApi {
    /**
     * Stays null until setList is called; getList returns the stored list itself rather than a
     * copy, so changes a caller makes show up in this object.
     */
    private ArrayList<RecruitmentEntity> list;

    public ArrayList<RecruitmentEntity> getList() {
        return list;
    }

    public void setList(ArrayList<RecruitmentEntity> list) {
        this.list = list;
    }

    /**
     * Delegates to the list's own toString, which calls RecruitmentEntity.toString for each row; a
     * null list prints as list=null.
     */
    @Override
    public String toString() {
        return "RecruitmentListApi{" +
                "list=" + list +
                '}';
    }

    /**
     * The int fields default to 0 when never set, which reads the same as status 0, shequn_type 0
     * and user_num 0. An unset row therefore cannot be told apart from a free community that is
     * recruiting with no members.
     */
    public static class RecruitmentEntity {
        private String app_kind;                // 社群ID
        private int bg_img_id;                  // 背景图ID
        private String app_logo;                // 社群LOGO
        private String app_desc;                // 社群描述
        private int status;                     // 若status属性 0：招募中 1：招募结束
        private String app_name;                // 社群名称
        private int user_num;                   // 社群成员数
        private int shequn_type;                // 社群类型（0为普通免费社群，1为收费VIP社群）
        private ArrayList<RecruitmentShequnTag> shequn_tags;                // 标签
        /**
         * Boxed Long so it can be null when no time is set; assigning getCreate_time_i() to a
         * primitive long unboxes it and throws NullPointerException in that case.
         */
        private Long create_time_i;             // 创建时间
        private String invite_pw;               // 邀请码
        private String tx_id;                   // deviceId
        private String qrcode_url;              // 二维码url
        private String user_name;               // 创建者
        private String boss_uid;                // 创建者uid
        /**
         * Set to 0 explicitly, the same as Java's default for an int, so a freshly built row
         * starts in the 0 state until setTime_tag changes it.
         */
        private int time_tag = 0;               // 是否有创建时间相同的社群

        public String getApp_kind() {
            return app_kind;
        }

        public void setApp_kind(String app_kind) {
            this.app_kind = app_kind;
        }

        public int getBg_img_id() {
            return bg_img_id;
        }

        public void setBg_img_id(int bg_img_id) {
            this.bg_img_id = bg_img_id;
        }

        public String getApp_logo() {
            return app_logo;
        }

        public void setApp_logo(String app_logo) {
            this.app_logo = app_logo;
        }

        public String getApp_desc() {
            return app_desc;
        }

        public void setApp_desc(String app_desc) {
            this.app_desc = app_desc;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public int getUser_num() {
            return user_num;
        }

        public void setUser_num(int user_num) {
            this.user_num = user_num;
        }

        public int getShequn_type() {
            return shequn_type;
        }

        public void setShequn_type(int shequn_type) {
            this.shequn_type = shequn_type;
        }

        public ArrayList<RecruitmentShequnTag> getShequn_tags() {
            return shequn_tags;
        }

        /**
         * Stores the caller's list reference directly, so later edits to that list are visible
         * through getShequn_tags.
         */
        public void setShequn_tags(ArrayList<RecruitmentShequnTag> shequn_tags) {
            this.shequn_tags = shequn_tags;
        }

        public Long getCreate_time_i() {
            return create_time_i;
        }

        public void setCreate_time_i(Long create_time_i) {
            this.create_time_i = create_time_i;
        }

        public String getInvite_pw() {
            return invite_pw;
        }

        public void setInvite_pw(String invite_pw) {
            this.invite_pw = invite_pw;
        }

        public String getTx_id() {
            return tx_id;
        }

        public void setTx_id(String tx_id) {
            this.tx_id = tx_id;
        }


        public String getQrcode_url() {
            return qrcode_url;
        }

        public void setQrcode_url(String qrcode_url) {
            this.qrcode_url = qrcode_url;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getBoss_uid() {
            return boss_uid;
        }

        public void setBoss_uid(String boss_uid) {
            this.boss_uid = boss_uid;
        }

        public int getTime_tag() {
            return time_tag;
        }

        public void setTime_tag(int time_tag) {
            this.time_tag = time_tag;
        }

        @Override
        public String toString() {
            return "RecruitmentEntity{" +
                    "app_kind='" + app_kind + '\'' +
                    ", bg_img_id=" + bg_img_id +
                    ", app_logo='" + app_logo + '\'' +
                    ", app_desc='" + app_desc + '\'' +
                    ", status=" + status +
                    ", app_name='" + app_name + '\'' +
                    ", user_num=" + user_num +
                    ", shequn_type=" + shequn_type +
                    ", shequn_tags=" + shequn_tags +
                    ", create_time_i=" + create_time_i +
                    ", invite_pw='" + invite_pw + '\'' +
                    ", tx_id='" + tx_id + '\'' +
                    ", qrcode_url='" + qrcode_url + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", boss_uid='" + boss_uid + '\'' +
                    ", time_tag=" + time_tag +
                    '}';
        }

        /**
         * Has only private fields and no accessors or toString, so when shequn_tags is printed
         * each tag shows as its class name and hash code rather than its ID and name.
         */
        public static class RecruitmentShequnTag {
            private String tag_id;              // 标签ID
            private String tag_name;            // 标签名称
        }
    }
}
