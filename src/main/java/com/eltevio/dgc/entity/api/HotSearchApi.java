/*
 * Holds a list of hot-search entries, each holding only a keyword string, with accessors and
 * toString at both levels.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * 热搜返回数据
 */
public class HotSearchApi extends ResultApi {

    private ArrayList<HotSearch> list;

    public ArrayList<HotSearch> getList() {
        return list;
    }

    public void setList(ArrayList<HotSearch> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "HotSearchApi{" +
                "list=" + list +
                '}';
    }

    /**
     * Static nested, so it can be created without a HotSearchApi instance; its only state is
     * search_key, which is null until set.
     */
    public static class HotSearch {
        /**
         * 搜索关键字
         */
        private String search_key;

        public String getSearch_key() {
            return search_key;
        }

        public void setSearch_key(String search_key) {
            this.search_key = search_key;
        }

        @Override
        public String toString() {
            return "HotSearch{" +
                    "search_key='" + search_key + '\'' +
                    '}';
        }
    }
}
