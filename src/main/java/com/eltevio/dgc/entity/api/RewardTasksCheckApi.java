/*
 * Lists the claims made on a reward task: sub_tasks holds one RewardTasksCheck per claim. Each
 * claim carries the claimant's identity and profile, the claim and status-change times, the task
 * end time, an amount and a status code. The outer class only wraps that list on top of ResultApi.
 * The row class is a non-static inner class, so each row is created through an enclosing
 * RewardTasksCheckApi instance.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * 描述：悬赏任务-任务查看
 */
public class RewardTasksCheckApi extends ResultApi {
    /**
     * Null until setSub_tasks runs; the getter returns the stored list itself, so edits by a
     * caller change this object's contents.
     */
    private ArrayList<RewardTasksCheck> sub_tasks;

    public ArrayList<RewardTasksCheck> getSub_tasks() {
        return sub_tasks;
    }

    public void setSub_tasks(ArrayList<RewardTasksCheck> sub_tasks) {
        this.sub_tasks = sub_tasks;
    }

    /**
     * Prints the list through its own toString, which calls RewardTasksCheck.toString for each
     * claim.
     */
    @Override
    public String toString() {
        return "RewardTasksCheckApi{" +
                "sub_tasks=" + sub_tasks +
                '}';
    }

    public class RewardTasksCheck {
        private String sub_id;                  // 认领ID
        private String sub_uid;                 // 认领人
        /**
         * The three time fields are primitive longs, so a missing value reads as 0; nothing here
         * orders or compares create_time, update_time and end_time.
         */
        private long create_time;               // 认领时间
        /**
         * sub_money is text, so callers parse it before any sum and must deal with null or
         * malformed values.
         */
        private String sub_money;               // 认领人查询金额
        private long update_time;               // 认领状态改变时间
        private long end_time;                  // 悬赏结束时间
        /**
         * status is an int whose codes are not listed in this class; when unset it is 0.
         */
        private int status;                     // 认领状态
        private String user_name;               // 认领人姓名
        private String user_img;                // 认领人头像
        /**
         * user_level defaults to 0 when it is never set.
         */
        private int user_level;                 // 认领人等级
        private String auth_name;               // 认领人简介

        public String getSub_id() {
            return sub_id;
        }

        public void setSub_id(String sub_id) {
            this.sub_id = sub_id;
        }

        public String getSub_uid() {
            return sub_uid;
        }

        public void setSub_uid(String sub_uid) {
            this.sub_uid = sub_uid;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getSub_money() {
            return sub_money;
        }

        public void setSub_money(String sub_money) {
            this.sub_money = sub_money;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public int getUser_level() {
            return user_level;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }

        public String getAuth_name() {
            return auth_name;
        }

        public void setAuth_name(String auth_name) {
            this.auth_name = auth_name;
        }

        @Override
        public String toString() {
            return "RewardTasksCheck{" +
                    "sub_id='" + sub_id + '\'' +
                    ", sub_uid='" + sub_uid + '\'' +
                    ", create_time=" + create_time +
                    ", sub_money='" + sub_money + '\'' +
                    ", update_time=" + update_time +
                    ", end_time=" + end_time +
                    ", status=" + status +
                    ", user_name='" + user_name + '\'' +
                    ", user_img='" + user_img + '\'' +
                    ", user_level=" + user_level +
                    ", auth_name='" + auth_name + '\'' +
                    '}';
        }
    }
}
