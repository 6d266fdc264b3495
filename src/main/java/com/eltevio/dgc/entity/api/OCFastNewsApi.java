/*
 * Wraps a list named newsFlash of FastNews items, each with a news_id, app_kind, news_info text,
 * an int type and a long create_time. FastNews is an inner class, so each item belongs to an
 * enclosing OCFastNewsApi instance. The wrapper's toString prints the list, which in turn prints
 * each item's own toString.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

public class OCFastNewsApi extends ResultApi{

    private ArrayList<FastNews> newsFlash;

    /**
     * Being non-static, new instances need outer.new FastNews(). There is no constructor that
     * takes field values, so items are filled in through setters.
     */
    public class FastNews {
        private String news_id;
        private String app_kind;
        private String news_info;
        /**
         * A plain int; no set of allowed values is enforced, and an unset item holds 0.
         */
        private int type;
        /**
         * A long, unlike the String time fields in the association classes, and 0 when unset.
         */
        private long create_time;

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public String getApp_kind() {
            return app_kind;
        }

        public void setApp_kind(String app_kind) {
            this.app_kind = app_kind;
        }

        public String getNews_info() {
            return news_info;
        }

        public void setNews_info(String news_info) {
            this.news_info = news_info;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        @Override
        public String toString() {
            return "FastNews{" +
                    "news_id='" + news_id + '\'' +
                    ", app_kind='" + app_kind + '\'' +
                    ", news_info='" + news_info + '\'' +
                    ", type=" + type +
                    ", create_time=" + create_time +
                    '}';
        }
    }

    public ArrayList<FastNews> getNewsFlash() {
        return newsFlash;
    }

    /**
     * Stores the caller's list reference directly, so later edits to that list show through
     * getNewsFlash.
     */
    public void setNewsFlash(ArrayList<FastNews> newsFlash) {
        this.newsFlash = newsFlash;
    }

    @Override
    public String toString() {
        return "OCFastNewsApi{" +
                "newsFlash=" + newsFlash +
                '}';
    }
}
