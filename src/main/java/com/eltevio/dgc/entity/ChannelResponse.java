/*
 * Carries a channel-list server reply made of four lists: a plain channel list, a selected list,
 * classify entries, and channel classes whose nested kind_list holds second-level channels. Each
 * list is stored as the reference passed in, and any list that was never set reads back as null.
 * ClassifyListBean and ClassListBean are plain holders with getters, setters and a toString for
 * logging.
 */
package com.eltevio.dgc.entity;

import com.eltevio.db.bean.Channel;
import com.eltevio.dgc.entity.api.ResultApi;

import java.util.List;

/**
 * 频道列表相应
 */

public class ChannelResponse extends ResultApi {

    /**
     * Set through either setList or the chaining InitConcernList; both replace this same field.
     */
    private List<Channel> list;

    public List<Channel> getList() {
        return list;
    }

    /**
     * Stores the list the same way setList does but returns this, so a response can be built in
     * one expression, e.g. new ChannelResponse().InitConcernList(channels).
     */
    public ChannelResponse InitConcernList(List<Channel> list) {
        this.list = list;
        return this;
    }

    public void setList(List<Channel> list) {
        this.list = list;
    }

    /**
     * These three lists are independent of list and of each other; nothing here copies entries
     * between them.
     */
    private List<Channel> select_list;
    private List<ClassifyListBean> classify_list;
    private List<ClassListBean> class_list;

    public List<Channel> getSelect_list() {
        return select_list;
    }

    public void setSelect_list(List<Channel> select_list) {
        this.select_list = select_list;
    }

    public List<ClassifyListBean> getClassify_list() {
        return classify_list;
    }

    public void setClassify_list(List<ClassifyListBean> classify_list) {
        this.classify_list = classify_list;
    }

    public List<ClassListBean> getClass_list() {
        return class_list;
    }

    public void setClass_list(List<ClassListBean> class_list) {
        this.class_list = class_list;
    }

    /**
     * Prints only select_list, classify_list and class_list, so the content of list does not
     * appear in this output; each list prints through its elements' toString.
     */
    @Override
    public String toString() {
        return "ChannelResponse{" +
                "select_list=" + select_list +
                ", classify_list=" + classify_list +
                ", class_list=" + class_list +
                '}';
    }

    /**
     * One classify entry; its img_id is a String, while ClassListBean keeps img_id as an int, so
     * code that reads both must convert.
     */
    public static class ClassifyListBean {

        private String kind_status;
        private String classify_name;
        private String img_id;
        /**
         * sort_num and s_num are plain ints and read as 0 when never set.
         */
        private int sort_num;
        private int s_num;

        public String getKind_status() {
            return kind_status;
        }

        public void setKind_status(String kind_status) {
            this.kind_status = kind_status;
        }

        public String getClassify_name() {
            return classify_name;
        }

        public void setClassify_name(String classify_name) {
            this.classify_name = classify_name;
        }

        public String getImg_id() {
            return img_id;
        }

        public void setImg_id(String img_id) {
            this.img_id = img_id;
        }

        public int getSort_num() {
            return sort_num;
        }

        public void setSort_num(int sort_num) {
            this.sort_num = sort_num;
        }

        public int getS_num() {
            return s_num;
        }

        public void setS_num(int s_num) {
            this.s_num = s_num;
        }

        @Override
        public String toString() {
            return "ClassifyListBean{" +
                    "kind_status='" + kind_status + '\'' +
                    ", classify_name='" + classify_name + '\'' +
                    ", img_id='" + img_id + '\'' +
                    ", sort_num=" + sort_num +
                    ", s_num=" + s_num +
                    '}';
        }
    }

    /**
     * One channel class: the scalar fields describe the class itself, and kind_list holds the
     * Channel objects under it.
     */
    public static class ClassListBean {
        /**
         * 频道id
         */
        private int class_id;
        /**
         * 频道背景图片id
         */
        private int img_id;
        private String class_name;
        private String app_kind;
        private int sort_num;
        private int class_status;
        /**
         * create_time and create_time_i are separate fields of different types; neither is
         * computed from the other in this class.
         */
        private long create_time;
        private int create_time_i;
        /**
         * 二级频道
         */
        private List<Channel> kind_list;

        /**
         * Returns null when no second-level channels were set, so check before iterating.
         */
        public List<Channel> getKind_list() {
            return kind_list;
        }

        public void setKind_list(List<Channel> kind_list) {
            this.kind_list = kind_list;
        }

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public int getImg_id() {
            return img_id;
        }

        public void setImg_id(int img_id) {
            this.img_id = img_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getApp_kind() {
            return app_kind;
        }

        public void setApp_kind(String app_kind) {
            this.app_kind = app_kind;
        }

        public int getSort_num() {
            return sort_num;
        }

        public void setSort_num(int sort_num) {
            this.sort_num = sort_num;
        }

        public int getClass_status() {
            return class_status;
        }

        public void setClass_status(int class_status) {
            this.class_status = class_status;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public int getCreate_time_i() {
            return create_time_i;
        }

        public void setCreate_time_i(int create_time_i) {
            this.create_time_i = create_time_i;
        }

        /**
         * Includes kind_list, so the output grows with each nested Channel's own toString.
         */
        @Override
        public String toString() {
            return "ClassListBean{" +
                    "class_id=" + class_id +
                    ", img_id=" + img_id +
                    ", class_name='" + class_name + '\'' +
                    ", app_kind='" + app_kind + '\'' +
                    ", sort_num=" + sort_num +
                    ", class_status=" + class_status +
                    ", create_time=" + create_time +
                    ", create_time_i=" + create_time_i +
                    ", kind_list=" + kind_list +
                    '}';
        }
    }
}
