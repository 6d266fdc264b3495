/*
 * Holds the list of tasks a user has published, where each task is a plain data holder. The
 * wrapper exposes task_lists through a getter, a setter and a toString. Each task stores a title,
 * images, tags, a price, a status, an end time and three int counters: the requested number, the
 * received orders and the total expected. No method compares or derives these counters; each holds
 * exactly what was last set.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * 用户发布任务
 */
public class MyWorkPublishTasksApi extends ResultApi {

    /**
     * 任务列表
     */
    private ArrayList<MyWorkPublishTask> task_lists;

    /**
     * Returns the list itself, or null before setTask_lists is called.
     */
    public ArrayList<MyWorkPublishTask> getTask_lists() {
        return task_lists;
    }

    public void setTask_lists(ArrayList<MyWorkPublishTask> task_lists) {
        this.task_lists = task_lists;
    }

    @Override
    public String toString() {
        // Prints each task through its own toString.
        return "MyWorkPublishTasksApi{" +
                "task_lists=" + task_lists +
                '}';
    }

    /**
     * 任务列表
     */
    public class MyWorkPublishTask {
        /**
         * 任务id
         */
        private String task_id;
        /**
         * 任务标题
         */
        private String task_title;
        /**
         * 图片id列表
         */
        private String img_ids;
        /**
         * 用户头像
         */
        private String user_img;
        /**
         * 任务标签id
         */
        private String task_tags;
        /**
         * 任务到期时间
         */
        private long end_time;
        /**
         * 任务单价
         */
        private String task_price;
        /**
         * 任务状态
         */
        private int task_status;
        /**
         * 用户名称
         */
        private String user_name;
        /**
         * 需求数量
         */
        private int task_num;
        /**
         * 接单数
         */
        private int rec_num;
        /**
         * 总计应该接单数
         */
        private int acc_num;

        /**
         * The task class has only the implicit constructor, so its ints and end_time start at 0
         * and its strings start null; a task_status of 0 therefore cannot be told apart from one
         * that was never set.
         */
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

        /**
         * end_time is a long and is not checked against any clock here; unset it reads 0.
         */
        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        /**
         * task_price is a String while the counters are ints, so a total such as price times
         * task_num needs the price parsed first.
         */
        public String getTask_price() {
            return task_price;
        }

        public void setTask_price(String task_price) {
            this.task_price = task_price;
        }

        /**
         * task_status is a bare int, and no constants or checks limit which values it may hold.
         */
        public int getTask_status() {
            return task_status;
        }

        public void setTask_status(int task_status) {
            this.task_status = task_status;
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

        public int getTask_num() {
            return task_num;
        }

        public void setTask_num(int task_num) {
            this.task_num = task_num;
        }

        /**
         * rec_num and acc_num are independent ints; nothing stops rec_num from exceeding acc_num
         * or going negative.
         */
        public int getRec_num() {
            return rec_num;
        }

        public void setRec_num(int rec_num) {
            this.rec_num = rec_num;
        }

        public int getAcc_num() {
            return acc_num;
        }

        public void setAcc_num(int acc_num) {
            this.acc_num = acc_num;
        }

        @Override
        public String toString() {
            // Prints user_img after user_name, which differs from the field declaration order;
            // strings are quoted and the ints and end_time are not.
            return "MyWorkPublishTask{" +
                    "task_id='" + task_id + '\'' +
                    ", task_title='" + task_title + '\'' +
                    ", img_ids='" + img_ids + '\'' +
                    ", task_tags='" + task_tags + '\'' +
                    ", end_time=" + end_time +
                    ", task_price='" + task_price + '\'' +
                    ", task_status=" + task_status +
                    ", user_name='" + user_name + '\'' +
                    ", user_img='" + user_img + '\'' +
                    ", task_num=" + task_num +
                    ", rec_num=" + rec_num +
                    ", acc_num=" + acc_num +
                    '}';
        }
    }
}
