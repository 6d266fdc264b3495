/*
 * Carries a page of reward-task summaries as RewardTasksEntity rows. Each row has the poster's
 * identity and profile, the task ID, title, image IDs, tags, deadline, price, status and three
 * headcount counters. The outer class wraps that list on top of ResultApi. The row is a non-static
 * inner class, so rows are created through an enclosing RewardTasksListApi instance. Fuller
 * per-task data, including attachments, is modelled by RewardTaskDetailsApi.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * 描述：悬赏任务-任务列表
 */
public class RewardTasksListApi extends ResultApi {
    /**
     * Null until setList runs; getList returns the stored reference, so a caller's changes to it
     * alter this object.
     */
    private ArrayList<RewardTasksEntity> list;

    public ArrayList<RewardTasksEntity> getList() {
        return list;
    }

    public void setList(ArrayList<RewardTasksEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "RewardTasksListApi{" +
                "list=" + list +
                '}';
    }

    public class RewardTasksEntity {
        private String phone_uid;               // 悬赏发起人
        private String task_id;                 // 任务ID
        private String task_title;              // 任务标题
        private String img_ids;                 // 任务图片ids
        /**
         * Kept as one unsplit string, so turning it into separate tags means splitting on the
         * comma. Neither the limit of five nor any trimming is applied here.
         */
        private String task_tags;               // 任务标签（用户自定义输入），最多5个，多个以逗号分隔
        /**
         * end_time is a primitive long, so a missing deadline reads as 0.
         */
        private long end_time;                  // 任务有效期（截止到时间戳）
        private String task_price;              // 任务赏金
        /**
         * task_status is the only int among the status and count fields; left unset it is 0, the
         * recruiting state.
         */
        private int task_status;                // 任务状态（0 = 招募中，1 = 执行中，2 = 结束）
        /**
         * task_num, rec_num and acc_num are strings here, unlike the int fields of
         * RewardTaskDetailsApi, so a remaining-slot figure needs parsing first. For example, "5"
         * and "3" give 5 - 3 = 2, while Integer.parseInt throws NumberFormatException on null or
         * non-numeric text.
         */
        private String task_num;                // 任务需求人数
        private String rec_num;                 // 已领取人数
        private String acc_num;                 // 已完成人数
        private String user_name;               // 悬赏人姓名
        private String user_img;                // 悬赏人头像
        private String auth_name;               // 悬赏人简介

        public String getPhone_uid() {
            return phone_uid;
        }

        public void setPhone_uid(String phone_uid) {
            this.phone_uid = phone_uid;
        }

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getTask_title() {
            return task_title;
        }

        public void setTask_title(String task_title) {
            this.task_title = task_title;
        }

        public String getImg_ids() {
            return img_ids;
        }

        public void setImg_ids(String img_ids) {
            this.img_ids = img_ids;
        }

        public String getTask_tags() {
            return task_tags;
        }

        public void setTask_tags(String task_tags) {
            this.task_tags = task_tags;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public String getTask_price() {
            return task_price;
        }

        public void setTask_price(String task_price) {
            this.task_price = task_price;
        }

        public int getTask_status() {
            return task_status;
        }

        public void setTask_status(int task_status) {
            this.task_status = task_status;
        }

        public String getTask_num() {
            return task_num;
        }

        public void setTask_num(String task_num) {
            this.task_num = task_num;
        }

        public String getRec_num() {
            return rec_num;
        }

        public void setRec_num(String rec_num) {
            this.rec_num = rec_num;
        }

        public String getAcc_num() {
            return acc_num;
        }

        public void setAcc_num(String acc_num) {
            this.acc_num = acc_num;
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

        public String getAuth_name() {
            return auth_name;
        }

        public void setAuth_name(String auth_name) {
            this.auth_name = auth_name;
        }

        /**
         * Quotes every string field, including the three counters, and prints end_time and
         * task_status bare.
         */
        @Override
        public String toString() {
            return "RewardTasksEntity{" +
                    "phone_uid='" + phone_uid + '\'' +
                    ", task_id='" + task_id + '\'' +
                    ", task_title='" + task_title + '\'' +
                    ", img_ids='" + img_ids + '\'' +
                    ", task_tags='" + task_tags + '\'' +
                    ", end_time=" + end_time +
                    ", task_price='" + task_price + '\'' +
                    ", task_status=" + task_status +
                    ", task_num='" + task_num + '\'' +
                    ", rec_num='" + rec_num + '\'' +
                    ", acc_num='" + acc_num + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", user_img='" + user_img + '\'' +
                    ", auth_name='" + auth_name + '\'' +
                    '}';
        }
    }
}
