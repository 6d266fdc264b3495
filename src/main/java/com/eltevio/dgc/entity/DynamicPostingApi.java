/*
 * Reply listing classify entries for posting: a size count and a list of ListBean, each with a
 * name, image id and status.
 */
package com.eltevio.dgc.entity;

import com.eltevio.dgc.entity.api.ResultApi;

import java.util.List;

/**
 * 动态发布
 */
public class DynamicPostingApi extends ResultApi {

    /**
     * size is stored as received and is never checked against the list length; an unset list reads
     * as null while size stays 0.
     */
    private int size;

    private List<ListBean> list;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "DynamicPostingApi{" +
                "size=" + size +
                ", list=" + list +
                '}';
    }

    /**
     * Holds one entry; img_id and k_status are ints, so absent values read as 0, and an absent
     * classify_name reads as null.
     */
    public static class ListBean {
        private String classify_name;
        private int img_id;
        private int k_status;

        public String getClassify_name() {
            return classify_name;
        }

        public void setClassify_name(String classify_name) {
            this.classify_name = classify_name;
        }

        public int getImg_id() {
            return img_id;
        }

        public void setImg_id(int img_id) {
            this.img_id = img_id;
        }

        public int getK_status() {
            return k_status;
        }

        public void setK_status(int k_status) {
            this.k_status = k_status;
        }

        /**
         * The outer toString prints each ListBean through this method.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "classify_name='" + classify_name + '\'' +
                    ", img_id=" + img_id +
                    ", k_status=" + k_status +
                    '}';
        }
    }
}
