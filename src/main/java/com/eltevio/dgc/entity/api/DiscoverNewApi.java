/*
 * Holds a discover response: the list of discover entries, a page of simple post info and the
 * paging total. getRet turns the boolean success flag from BaseApi into a number, and entries are
 * Serializable with a status that can be changed in place.
 */
package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

import java.util.List;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Discover entries (each with its type and name) and, for one category, a page of its posts.
 */
public class DiscoverNewApi extends BaseApi {
    private List<DiscoverNewEntity> list;
    private List<PostsSimpleInfo> new_list;
    private Pages pages;

    /** 0 when the answer succeeded. */
    public int getRet() {
        // For example isRet() true gives 0 and false gives 1, so callers compare the result
        // against 0.
        return isRet() ? 0 : 1;
    }

    public List<DiscoverNewEntity> getList() {
        return list;
    }

    public List<PostsSimpleInfo> getNew_list() {
        return new_list;
    }

    public Pages getPages() {
        return pages;
    }

    public static class DiscoverNewEntity implements Serializable {
        private int type;
        private String name;
        private String desc;
        private int status;

        public int getStatus() {
            return status;
        }

        /**
         * The only setter in the entry, so status is the one field callers can change after
         * construction.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class Pages {
        private int total_count;

        /**
         * Total number of items across all pages, not the size of new_list.
         */
        public int getTotal_count() {
            return total_count;
        }
    }
}
