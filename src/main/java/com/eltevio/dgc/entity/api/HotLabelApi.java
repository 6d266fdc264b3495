/*
 * Wraps a list of labels, each an id and name pair exposed only through getters. The list has no
 * initializer, so it is null unless filled and callers should check it.
 */
package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

import java.util.ArrayList;

/**
 * A page of the labels that many users chose.
 */
public class HotLabelApi extends BaseApi {
    private ArrayList<LabelBean> list;

    public ArrayList<LabelBean> getList() {
        return list;
    }

    public static class LabelBean {
        private String tag_id;
        private String tag_name;

        public String getTag_id() {
            return tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }
    }
}
