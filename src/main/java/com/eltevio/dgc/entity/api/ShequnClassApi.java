/*
 * Carries a community's industry label and the list of categories it can choose from, each
 * category being a class_id and class_name pair. The nested ShequnClass is static, so entries can
 * be created on their own, either empty or with both values at once.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * 社群分类
 */
public class ShequnClassApi extends ResultApi{

    /**
     * shequn_class : 所属行业
     * list : [{"class_id":"class_id","class_name":"class_name"}]
     */

    private String shequn_class;
    /**
     * Null until set; the getter hands back the same list object, so callers that add or remove
     * entries change this result.
     */
    private ArrayList<ShequnClass> list;

    public String getShequn_class() {
        return shequn_class;
    }

    public void setShequn_class(String shequn_class) {
        this.shequn_class = shequn_class;
    }

    public ArrayList<ShequnClass> getList() {
        return list;
    }

    public void setList(ArrayList<ShequnClass> list) {
        this.list = list;
    }

    public static class ShequnClass {
        /**
         * class_id : class_id
         * class_name : class_name
         */

        private String class_id;
        private String class_name;

        /**
         * Leaves both fields null; the setters fill them afterwards.
         */
        public ShequnClass() {
        }

        public ShequnClass(String class_id, String class_name) {
            this.class_id = class_id;
            this.class_name = class_name;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        @Override
        public String toString() {
            return "ShequnClass{" +
                    "class_id='" + class_id + '\'' +
                    ", class_name='" + class_name + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints the category list by calling each ShequnClass.toString through
        // ArrayList.toString.
        return "ShequnClassApi{" +
                "shequn_class='" + shequn_class + '\'' +
                ", list=" + list +
                '}';
    }
}
