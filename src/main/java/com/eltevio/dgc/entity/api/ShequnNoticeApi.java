/*
 * Carries a community's notice list together with an unread counter. Each ShequnNoticeEntity holds
 * a post id, title, content, image id and a creation time, and because the nested class is static,
 * entries can exist without an outer result object. Access is through plain getters and setters,
 * and both toString methods serve logging.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * 社群公告列表
 */
public class ShequnNoticeApi extends ResultApi {

    /**
     * unread_num : 0
     * list : [{"post_id":"10192","title":"2222222","content":"2222222","img_id":"f446a5a35c1e49ec9850b7064a1d6874","create_time_i":1498735322000}]
     */

    private int unread_num;
    /**
     * Because unread_num is a primitive int, a missing count reads as 0, the same as the sample's
     * real 0; the list, by contrast, stays null when absent, so callers should check it before
     * iterating.
     */
    private ArrayList<ShequnNoticeEntity> list;

    public int getUnread_num() {
        return unread_num;
    }

    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }

    public ArrayList<ShequnNoticeEntity> getList() {
        return list;
    }

    public void setList(ArrayList<ShequnNoticeEntity> list) {
        this.list = list;
    }


    @Override
    public String toString() {
        return "ShequnNoticeApi{" +
                "unread_num=" + unread_num +
                ", list=" + list +
                '}';
    }

    public static class ShequnNoticeEntity {
        /**
         * post_id : 10192
         * title : 2222222
         * content : 2222222
         * img_id : f446a5a35c1e49ec9850b7064a1d6874
         * create_time_i : 1498735322000
         */

        private String post_id;
        private String title;
        private String content;
        private String img_id;
        /**
         * Held in a long because values like the sample's 1498735322000 exceed int's maximum of
         * 2147483647 and would overflow an int.
         */
        private long create_time_i;

        public String getPost_id() {
            return post_id;
        }

        public void setPost_id(String post_id) {
            this.post_id = post_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg_id() {
            return img_id;
        }

        public void setImg_id(String img_id) {
            this.img_id = img_id;
        }

        public long getCreate_time_i() {
            return create_time_i;
        }

        public void setCreate_time_i(long create_time_i) {
            this.create_time_i = create_time_i;
        }

        @Override
        public String toString() {
            // Includes the full content text, so log lines for long notices get long too.
            return "ShequnNoticeEntity{" +
                    "post_id='" + post_id + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", img_id='" + img_id + '\'' +
                    ", create_time_i=" + create_time_i +
                    '}';
        }
    }
}
