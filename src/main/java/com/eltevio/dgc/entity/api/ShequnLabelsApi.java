/*
 * Adds a list of tags to the ResultApi answer; each tag is two strings read through getters.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * The community's business tags.
 */
public class ShequnLabelsApi extends ResultApi {
    /**
     * Null until set; callers check it before iterating.
     */
    private ArrayList<ShequnLabelEntity> list;

    public ArrayList<ShequnLabelEntity> getList() {
        return list;
    }

    /**
     * One tag: its id and name.
     */
    public static class ShequnLabelEntity {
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
