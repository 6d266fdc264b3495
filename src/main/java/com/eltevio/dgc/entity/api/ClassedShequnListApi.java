/*
 * Holds a category's list of communities, each with a list of tags, as three levels of get/set
 * holders. Printing is nested: the list prints each ClassedShequn, and each ClassedShequn prints
 * its tags through ArrayList.toString. Both nested classes are static, so they can be created
 * without an outer instance.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * 分类社群列表
 */
public class ClassedShequnListApi extends ResultApi {
    /**
     * Null until setList runs; getList hands back the same ArrayList, not a copy.
     */
    private ArrayList<ClassedShequn> list;

    public ArrayList<ClassedShequn> getList() {
        return list;
    }

    public void setList(ArrayList<ClassedShequn> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ClassedShequnListApi{" +
                "list=" + list +
                '}';
    }

    /**
     * Static, so new ClassedShequnListApi.ClassedShequn() works without a ClassedShequnListApi
     * object.
     */
    public static class ClassedShequn {
        private String app_kind;//社群编号
        private String app_logo;//社群logo
        private String app_desc;//社群简介
        private String app_name;//社群名称
        /**
         * An int with no range check in its setter; it stays 0 until set.
         */
        private int shequn_type;
        /**
         * Kept as an int here, while CommunityInfoApi keeps user_num as a String.
         */
        private int user_num;//社群用户数量
        /**
         * May be null, which prints as shequn_tags=null; an empty list prints as shequn_tags=[].
         */
        private ArrayList<ShequnTag> shequn_tags;

        public String getApp_kind() {
            return app_kind;
        }

        public void setApp_kind(String app_kind) {
            this.app_kind = app_kind;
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

        public int getUser_num() {
            return user_num;
        }

        public void setUser_num(int user_num) {
            this.user_num = user_num;
        }

        public ArrayList<ShequnTag> getShequn_tags() {
            return shequn_tags;
        }

        /**
         * Stores the caller's list itself, so later changes to that list also show through
         * getShequn_tags.
         */
        public void setShequn_tags(ArrayList<ShequnTag> shequn_tags) {
            this.shequn_tags = shequn_tags;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public int getShequn_type() {
            return shequn_type;
        }

        public void setShequn_type(int shequn_type) {
            this.shequn_type = shequn_type;
        }

        /**
         * Tags print inline, e.g. shequn_tags=[ShequnTag{black=1, tag_id='7', tag_name='x',
         * tag_type=0}].
         */
        @Override
        public String toString() {
            return "ClassedShequn{" +
                    "app_kind='" + app_kind + '\'' +
                    ", app_logo='" + app_logo + '\'' +
                    ", app_desc='" + app_desc + '\'' +
                    ", app_name='" + app_name + '\'' +
                    ", shequn_type=" + shequn_type +
                    ", user_num=" + user_num +
                    ", shequn_tags=" + shequn_tags +
                    '}';
        }

        /**
         * Static as well; the outer chain has to be named in full, as
         * ClassedShequnListApi.ClassedShequn.ShequnTag.
         */
        public static class ShequnTag {
            private int black;//是否填充  1：填充，0:空心
            private String tag_id;//标签唯一标识
            private String tag_name;//标签名称
            private int tag_type;//标签类型

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public int getBlack() {
                return black;
            }

            /**
             * Accepts any int, not only the 1 and 0 given in the field comment.
             */
            public void setBlack(int black) {
                this.black = black;
            }

            public int getTag_type() {
                return tag_type;
            }

            public void setTag_type(int tag_type) {
                this.tag_type = tag_type;
            }

            @Override
            public String toString() {
                return "ShequnTag{" +
                        "black=" + black +
                        ", tag_id='" + tag_id + '\'' +
                        ", tag_name='" + tag_name + '\'' +
                        ", tag_type=" + tag_type +
                        '}';
            }
        }
    }
}
