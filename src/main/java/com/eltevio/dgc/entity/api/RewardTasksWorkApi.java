/*
 * Holds the result of a "my work" detail query on a reward task: the task's identifiers, timing,
 * money and status, plus a list of sub-task entries. Each SubTask carries the submitting user's
 * and the parent user's display data and an attached file list typed with RewardTaskDetailsApi's
 * file entity. Values move in and out only through plain getters and setters with no checks, so
 * every field is null, zero or false until assigned. The inherited ResultApi part is not touched
 * here, and toString prints only the fields declared in this class.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * 我的作品详情结果
 */
public class RewardTasksWorkApi extends ResultApi {
    /**
     * Identifiers are kept as Strings, so comparisons must use equals rather than ==.
     */
    private String task_id;
    private String task_title;
    private String sub_id;
    private boolean pre_submit;  //是否是提前结束完成 true 为提前结束；false为未提前结束
    /**
     * Times are held as longs and this class does no conversion, so any formatting for display
     * happens wherever they are read.
     */
    private long create_time;
    /**
     * Money is a String rather than a number, so any sum or comparison needs parsing first, and
     * the caller must handle a null or non-numeric value.
     */
    private String sub_money;
    private long end_time;
    /**
     * Status is a raw int with no named constants here; 0 is also what an unset field reads as, so
     * an absent value cannot be told apart from a real 0.
     */
    private int status;
    private String parent_uid;
    /**
     * Null when never set; getSub_tasks returns this same list object, so changes a caller makes
     * to it show up in this result.
     */
    private ArrayList<SubTask> sub_tasks;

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

    public String getSub_id() {
        return sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public boolean isPre_submit() {
        return pre_submit;
    }

    public void setPre_submit(boolean pre_submit) {
        this.pre_submit = pre_submit;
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

    public String getParent_uid() {
        return parent_uid;
    }

    public void setParent_uid(String parent_uid) {
        this.parent_uid = parent_uid;
    }

    public ArrayList<SubTask> getSub_tasks() {
        return sub_tasks;
    }

    public void setSub_tasks(ArrayList<SubTask> sub_tasks) {
        this.sub_tasks = sub_tasks;
    }

    @Override
    public String toString() {
        // Prints the nested sub_tasks through ArrayList.toString, which calls each
        // SubTask.toString in turn; a null list prints as "null".
        return "RewardTasksWorkApi{" +
                "task_id='" + task_id + '\'' +
                ", task_title='" + task_title + '\'' +
                ", sub_id='" + sub_id + '\'' +
                ", pre_submit=" + pre_submit +
                ", create_time=" + create_time +
                ", sub_money='" + sub_money + '\'' +
                ", end_time=" + end_time +
                ", status=" + status +
                ", parent_uid='" + parent_uid + '\'' +
                ", sub_tasks=" + sub_tasks +
                '}';
    }

    /**
     * Non-static inner class, so every SubTask holds a hidden reference to a RewardTasksWorkApi
     * and can only be constructed through an existing outer instance, e.g. outer.new SubTask().
     */
    public class SubTask {
        /**
         * Shares its name with the outer class's sub_id; inside SubTask the plain name means this
         * field, which shadows the outer one.
         */
        private String sub_id;
        private long update_time;
        private String sub_task_title;
        private long reply_time;
        private String reply_comment;
        /**
         * Separate from the outer task's status; the two can hold different values.
         */
        private int status;
        /**
         * File references come in two forms, sub_file_ids as a single String and file_list as
         * parsed entries; nothing here keeps the two in step.
         */
        private String sub_file_ids;
        private String sub_user_name;
        private String sub_user_img; //头像
        /**
         * Level values are raw ints and, like every primitive here, read as 0 when unset.
         */
        private int sub_user_level;
        private String sub_auth_name;
        private String sub_uid; //子用户的uid
        private String p_user_name; //上级用户的昵称
        private String p_user_img; //上级用户的头像
        private int p_user_level; //VIP等级

        /**
         * Reuses the file entity declared inside RewardTaskDetailsApi, so a change to that type
         * changes what this list holds.
         */
        private ArrayList<RewardTaskDetailsApi.RewardTaskDetailsFile> file_list;

        public String getSub_id() {
            return sub_id;
        }

        public void setSub_id(String sub_id) {
            this.sub_id = sub_id;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public String getSub_task_title() {
            return sub_task_title;
        }

        public void setSub_task_title(String sub_task_title) {
            this.sub_task_title = sub_task_title;
        }

        public long getReply_time() {
            return reply_time;
        }

        public void setReply_time(long reply_time) {
            this.reply_time = reply_time;
        }

        public String getReply_comment() {
            return reply_comment;
        }

        public void setReply_comment(String reply_comment) {
            this.reply_comment = reply_comment;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSub_file_ids() {
            return sub_file_ids;
        }

        public void setSub_file_ids(String sub_file_ids) {
            this.sub_file_ids = sub_file_ids;
        }

        public String getSub_user_name() {
            return sub_user_name;
        }

        public void setSub_user_name(String sub_user_name) {
            this.sub_user_name = sub_user_name;
        }

        public String getSub_user_img() {
            return sub_user_img;
        }

        public void setSub_user_img(String sub_user_img) {
            this.sub_user_img = sub_user_img;
        }

        public int getSub_user_level() {
            return sub_user_level;
        }

        public void setSub_user_level(int sub_user_level) {
            this.sub_user_level = sub_user_level;
        }

        public String getSub_auth_name() {
            return sub_auth_name;
        }

        public void setSub_auth_name(String sub_auth_name) {
            this.sub_auth_name = sub_auth_name;
        }

        public String getSub_uid() {
            return sub_uid;
        }

        public void setSub_uid(String sub_uid) {
            this.sub_uid = sub_uid;
        }

        public String getP_user_name() {
            return p_user_name;
        }

        public void setP_user_name(String p_user_name) {
            this.p_user_name = p_user_name;
        }

        public String getP_user_img() {
            return p_user_img;
        }

        public void setP_user_img(String p_user_img) {
            this.p_user_img = p_user_img;
        }

        public int getP_user_level() {
            return p_user_level;
        }

        public void setP_user_level(int p_user_level) {
            this.p_user_level = p_user_level;
        }

        public ArrayList<RewardTaskDetailsApi.RewardTaskDetailsFile> getFile_list() {
            return file_list;
        }

        public void setFile_list(ArrayList<RewardTaskDetailsApi.RewardTaskDetailsFile> file_list) {
            this.file_list = file_list;
        }

        @Override
        public String toString() {
            // Lists all sixteen SubTask fields; file_list is printed through its elements' own
            // toString.
            return "SubTask{" +
                    "sub_id='" + sub_id + '\'' +
                    ", update_time=" + update_time +
                    ", sub_task_title='" + sub_task_title + '\'' +
                    ", reply_time=" + reply_time +
                    ", reply_comment='" + reply_comment + '\'' +
                    ", status=" + status +
                    ", sub_file_ids='" + sub_file_ids + '\'' +
                    ", sub_user_name='" + sub_user_name + '\'' +
                    ", sub_user_img='" + sub_user_img + '\'' +
                    ", sub_user_level=" + sub_user_level +
                    ", sub_auth_name='" + sub_auth_name + '\'' +
                    ", sub_uid='" + sub_uid + '\'' +
                    ", p_user_name='" + p_user_name + '\'' +
                    ", p_user_img='" + p_user_img + '\'' +
                    ", p_user_level=" + p_user_level +
                    ", file_list=" + file_list +
                    '}';
        }
    }
}
