/*
 * Carries a list of news items, each holding an id, a community number, text, an int type and a
 * long creation time, all behind getters and setters. AssociationFastNews is an inner, non-static
 * class, so each instance needs an enclosing AssociationFastNewsApi, as in outer.new
 * AssociationFastNews().
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * 社群信息发布
 */
public class AssociationFastNewsApi extends ResultApi {
    /**
     * Prints appnews through ArrayList.toString, so each item appears in its own
     * AssociationFastNews{...} form, or appnews=null when unset.
     */
    @Override
    public String toString() {
        return "AssociationFastNewsApi{" +
                "appnews=" + appnews +
                '}';
    }

    /**
     * Null until setAppnews runs; getAppnews returns this same list object, so a caller's edits to
     * it show here.
     */
    private ArrayList<AssociationFastNews> appnews;

    public ArrayList<AssociationFastNews> getAppnews() {
        return appnews;
    }

    public void setAppnews(ArrayList<AssociationFastNews> appnews) {
        this.appnews = appnews;
    }

    public class AssociationFastNews {
        private String news_id;
        private String app_kind;//社群编号
        private String news_info;//新闻内容
        private int type;//新闻类型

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

        /**
         * A long, unlike the String id and text fields; nothing in this class converts it.
         */
        private long create_time;

        /**
         * A null String prints as 'null' inside quotes, the same as the literal text null.
         */
        @Override
        public String toString() {
            return "AssociationFastNews{" +
                    "news_id='" + news_id + '\'' +
                    ", app_kind='" + app_kind + '\'' +
                    ", news_info='" + news_info + '\'' +
                    ", type=" + type +
                    ", create_time=" + create_time +
                    '}';
        }

    }
}
