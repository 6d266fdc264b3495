/*
 * Describes one reward task in full. It covers who posted it and their profile, the task's title
 * and community, price, time window, headcount and progress counters, and status. It also holds
 * attached image and file IDs, an attachment file list and optional forwarding-poster titles. It
 * is a plain holder on top of ResultApi: each field is reached only through its getter and setter,
 * and toString prints all twenty-one fields. Attachment metadata lives in RewardTaskDetailsFile
 * rows inside file_list; that inner class is tied to an outer instance.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * 描述：悬赏任务-任务明细
 */
public class RewardTaskDetailsApi extends ResultApi {
    private String user_name;               // 悬赏人姓名
    private String user_img;                // 悬赏人头像
    private String auth_name;               // 悬赏人简介
    private int user_level;                 // 悬赏人等级
    private String task_id;                 // 任务ID
    private String task_title;              // 任务标题
    private String phone_uid;               // 悬赏发起人
    private String app_kind;                // 社群ID
    /**
     * create_time and end_time are primitive longs, so an absent value is 0 rather than null;
     * nothing here converts or compares them.
     */
    private long create_time;               // 任务创建时间
    private long end_time;                  // 任务有效期(截止到时间戳)
    /**
     * task_price is text, so any arithmetic on the reward needs parsing by the caller, which must
     * also handle null or non-numeric values.
     */
    private String task_price;              // 任务赏金
    /**
     * task_num, rec_num and acc_num are ints here, while RewardTasksListApi carries the same three
     * counts as strings. The setters store any value as given, with no range check. For example,
     * task_num 5, rec_num 3 and acc_num 1 are held exactly as received, and a remaining-slot
     * figure such as 5 - 3 = 2 must be worked out by the caller.
     */
    private int task_num;                   // 任务需求人数
    private int rec_num;                    // 已领取人数
    private int acc_num;                    // 已完成人数
    /**
     * When never set, task_status is 0, which matches the recruiting state listed beside it.
     */
    private int task_status;                // 任务状态(0=招募中，1=执行中，2=结束)
    private String img_ids;                 // 任务图片ids(自定义分隔符)
    private String file_ids;                // 任务附件ids(自定义分隔符)
    /**
     * Gives each attachment's name, type, size and MD5, where img_ids and file_ids carry IDs only.
     * getFile_list returns the stored list, not a copy, and it is null until set.
     */
    private ArrayList<RewardTaskDetailsFile> file_list;     // 图片附件列表
    private int forward;                    //是否有转发海报，0 = 否 ， 1 = 是
    /**
     * forward_left and forward_right are plain text; this class does not tie them to forward, so
     * they may be null whatever value forward holds.
     */
    private String forward_left;            // 海报左边title
    private String forward_right;           // 海报右边title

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

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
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

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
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

    public int getTask_num() {
        return task_num;
    }

    public void setTask_num(int task_num) {
        this.task_num = task_num;
    }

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

    public int getTask_status() {
        return task_status;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public String getImg_ids() {
        return img_ids;
    }

    public void setImg_ids(String img_ids) {
        this.img_ids = img_ids;
    }

    public String getFile_ids() {
        return file_ids;
    }

    public void setFile_ids(String file_ids) {
        this.file_ids = file_ids;
    }

    public ArrayList<RewardTaskDetailsFile> getFile_list() {
        return file_list;
    }

    public void setFile_list(ArrayList<RewardTaskDetailsFile> file_list) {
        this.file_list = file_list;
    }

    public int getForward() {
        return forward;
    }

    public void setForward(int forward) {
        this.forward = forward;
    }

    public String getForward_left() {
        return forward_left;
    }

    public void setForward_left(String forward_left) {
        this.forward_left = forward_left;
    }

    public String getForward_right() {
        return forward_right;
    }

    public void setForward_right(String forward_right) {
        this.forward_right = forward_right;
    }

    @Override
    public String toString() {
        return "RewardTaskDetailsApi{" +
                "user_name='" + user_name + '\'' +
                ", user_img='" + user_img + '\'' +
                ", auth_name='" + auth_name + '\'' +
                ", user_level=" + user_level +
                ", task_id='" + task_id + '\'' +
                ", task_title='" + task_title + '\'' +
                ", phone_uid='" + phone_uid + '\'' +
                ", app_kind='" + app_kind + '\'' +
                ", create_time=" + create_time +
                ", end_time=" + end_time +
                ", task_price='" + task_price + '\'' +
                ", task_num=" + task_num +
                ", rec_num=" + rec_num +
                ", acc_num=" + acc_num +
                ", task_status=" + task_status +
                ", img_ids='" + img_ids + '\'' +
                ", file_ids='" + file_ids + '\'' +
                ", file_list=" + file_list +
                ", forward=" + forward +
                ", forward_left='" + forward_left + '\'' +
                ", forward_right='" + forward_right + '\'' +
                '}';
    }

    /**
     * Declared as a non-static inner class, so each instance keeps a hidden reference to a
     * RewardTaskDetailsApi. Code outside the class can only create one through an existing
     * instance, as in details.new RewardTaskDetailsFile().
     */
    public class RewardTaskDetailsFile {
        private String file_id;                 // 图片附件Id
        private String file_name;               // 图片名称
        private String file_suffix;             // 图片类型
        /**
         * file_size is an int, so it tops out at 2147483647; its unit is not fixed by this class.
         */
        private int file_size;                  // 图片大小
        /**
         * file_md5 is kept as the text received; nothing here computes it or checks it against the
         * file.
         */
        private String file_md5;                // 图片md5值

        public String getFile_id() {
            return file_id;
        }

        public void setFile_id(String file_id) {
            this.file_id = file_id;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getFile_suffix() {
            return file_suffix;
        }

        public void setFile_suffix(String file_suffix) {
            this.file_suffix = file_suffix;
        }

        public int getFile_size() {
            return file_size;
        }

        public void setFile_size(int file_size) {
            this.file_size = file_size;
        }

        public String getFile_md5() {
            return file_md5;
        }

        public void setFile_md5(String file_md5) {
            this.file_md5 = file_md5;
        }

        @Override
        public String toString() {
            return "RewardTaskDetailsFile{" +
                    "file_id='" + file_id + '\'' +
                    ", file_name='" + file_name + '\'' +
                    ", file_suffix='" + file_suffix + '\'' +
                    ", file_size=" + file_size +
                    ", file_md5='" + file_md5 + '\'' +
                    '}';
        }
    }
}
