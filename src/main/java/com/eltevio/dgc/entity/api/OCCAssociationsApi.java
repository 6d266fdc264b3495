/*
 * Holds two lists of association records, create_list and join_list, each paired with a count kept
 * as a String, plus an int recrult_unread, all stored in private fields reached through getters
 * and setters. The two record types have the same thirteen field names and types but differ in
 * shape. CreatedAssociation is a static nested class with its own toString. JoinAssociation is an
 * inner class bound to an enclosing OCCAssociationsApi and has no toString. The class extends
 * ResultApi, so it also carries whatever ResultApi declares.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

public class OCCAssociationsApi extends ResultApi{

    /**
     * create_num and join_num are wrapped in single quotes, while recrult_unread and the two lists
     * are not, and a list that was never set prints as null. Each list element prints through its
     * own toString. CreatedAssociation entries therefore show their fields, while JoinAssociation
     * entries have no override and fall back to Object's class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "OCCAssociationsApi{" +
                "create_list=" + create_list +
                ", recrult_unread=" + recrult_unread +
                ", create_num='" + create_num + '\'' +
                ", join_list=" + join_list +
                ", join_num='" + join_num + '\'' +
                '}';
    }

    /**
     * Starts null, not empty, until setCreate_list is called, so code that iterates it must check
     * for null first.
     */
    private ArrayList<CreatedAssociation> create_list;
    /**
     * Defaults to 0, and only setRecrult_unread changes it.
     */
    private int recrult_unread;
    /**
     * A count held as text and set on its own. No method derives it from create_list, so it can
     * differ from create_list.size(), and it must be parsed before any arithmetic.
     */
    private String create_num;

    /**
     * Holds inner-class instances, each tied to some OCCAssociationsApi; null until setJoin_list
     * runs.
     */
    private ArrayList<JoinAssociation> join_list;
    private String join_num;

    /**
     * Static nested, so new OCCAssociationsApi.CreatedAssociation() works without an outer
     * instance, unlike JoinAssociation below.
     */
    public static class CreatedAssociation {

        private String app_id;
        private String app_kind;
        private String uid;
        private String app_name;
        private String app_logo;
        private String oc_id;
        private String desc;
        /**
         * user_role is the only int field and defaults to 0; every other field in this record is a
         * String and starts null.
         */
        private int user_role;
        private String create_time;
        /**
         * create_time and create_time_i are separate Strings with no conversion between them, so
         * setting one leaves the other unchanged; the same holds for update_time and
         * update_time_i.
         */
        private String create_time_i;
        private String update_time;
        private String update_time_i;
        private String shequn_type;

        public String getApp_logo() {
            return app_logo;
        }

        public void setApp_logo(String app_logo) {
            this.app_logo = app_logo;
        }

        public String getOc_id() {
            return oc_id;
        }

        public void setOc_id(String oc_id) {
            this.oc_id = oc_id;
        }

        public int getUser_role() {
            return user_role;
        }

        public void setUser_role(int user_role) {
            this.user_role = user_role;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreate_time_i() {
            return create_time_i;
        }

        public void setCreate_time_i(String create_time_i) {
            this.create_time_i = create_time_i;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getUpdate_time_i() {
            return update_time_i;
        }

        public void setUpdate_time_i(String update_time_i) {
            this.update_time_i = update_time_i;
        }

        public String getApp_kind() {
            return app_kind;
        }

        public void setApp_kind(String app_kind) {
            this.app_kind = app_kind;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getShequn_type() {
            return shequn_type;
        }

        public void setShequn_type(String shequn_type) {
            this.shequn_type = shequn_type;
        }

        /**
         * Every String field is quoted, including nulls, which print as 'null'; only user_role is
         * unquoted. For example, an object with only app_id set to "a1" prints
         * CreatedAssociation{app_id='a1', app_kind='null', and later contains user_role=0.
         */
        @Override
        public String toString() {
            return "CreatedAssociation{" +
                    "app_id='" + app_id + '\'' +
                    ", app_kind='" + app_kind + '\'' +
                    ", uid='" + uid + '\'' +
                    ", app_name='" + app_name + '\'' +
                    ", app_logo='" + app_logo + '\'' +
                    ", oc_id='" + oc_id + '\'' +
                    ", desc='" + desc + '\'' +
                    ", user_role=" + user_role +
                    ", create_time='" + create_time + '\'' +
                    ", create_time_i='" + create_time_i + '\'' +
                    ", update_time='" + update_time + '\'' +
                    ", update_time_i='" + update_time_i + '\'' +
                    ", shequn_type='" + shequn_type + '\'' +
                    '}';
        }
    }

    /**
     * Not static, so an instance needs an enclosing object, as in outer.new JoinAssociation(), and
     * its implicit constructor takes that outer object as a hidden argument. Because it has no
     * toString, its instances print in Object's default form.
     */
    public class JoinAssociation {

        private String app_kind;
        private String uid;
        private String app_id;
        private String app_name;
        private String app_logo;
        private String desc;
        private String oc_id;
        /**
         * Same int field as in CreatedAssociation; the other twelve fields are Strings and start
         * null.
         */
        private int user_role;
        private String create_time;
        private String create_time_i;
        private String update_time;
        private String update_time_i;
        private String shequn_type;

        public String getApp_logo() {
            return app_logo;
        }

        public void setApp_logo(String app_logo) {
            this.app_logo = app_logo;
        }

        public String getOc_id() {
            return oc_id;
        }

        public void setOc_id(String oc_id) {
            this.oc_id = oc_id;
        }

        public int getUser_role() {
            return user_role;
        }

        public void setUser_role(int user_role) {
            this.user_role = user_role;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreate_time_i() {
            return create_time_i;
        }

        public void setCreate_time_i(String create_time_i) {
            this.create_time_i = create_time_i;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getUpdate_time_i() {
            return update_time_i;
        }

        public void setUpdate_time_i(String update_time_i) {
            this.update_time_i = update_time_i;
        }

        public String getApp_kind() {
            return app_kind;
        }

        public void setApp_kind(String app_kind) {
            this.app_kind = app_kind;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getShequn_type() {
            return shequn_type;
        }

        public void setShequn_type(String shequn_type) {
            this.shequn_type = shequn_type;
        }
    }

    /**
     * Returns the stored list reference itself, so changes made through it are visible on this
     * object.
     */
    public ArrayList<CreatedAssociation> getCreate_list() {
        return create_list;
    }

    public void setCreate_list(ArrayList<CreatedAssociation> create_list) {
        this.create_list = create_list;
    }

    public int getRecrult_unread() {
        return recrult_unread;
    }

    public void setRecrult_unread(int recrult_unread) {
        this.recrult_unread = recrult_unread;
    }

    /**
     * Returns the text last set, or null; nothing here checks that it is numeric.
     */
    public String getCreate_num() {
        return create_num;
    }

    public void setCreate_num(String create_num) {
        this.create_num = create_num;
    }

    /**
     * Returns the stored reference, or null if setJoin_list was never called.
     */
    public ArrayList<JoinAssociation> getJoin_list() {
        return join_list;
    }

    public void setJoin_list(ArrayList<JoinAssociation> join_list) {
        this.join_list = join_list;
    }

    public String getJoin_num() {
        return join_num;
    }

    public void setJoin_num(String join_num) {
        this.join_num = join_num;
    }

}
