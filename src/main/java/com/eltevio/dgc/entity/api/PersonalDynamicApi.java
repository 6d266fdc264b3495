/*
 * Holds a page of dynamics as size plus a list of entries, each a public-field record of author,
 * content, time, counts, pictures and badges.
 */
package com.eltevio.dgc.entity.api;

import java.util.List;
import java.util.Map;

/**
 * A page of community dynamics (dynamic/get_dynamic_lists): size items in list.
 */
public class PersonalDynamicApi extends ResultApi {
    public int size;
    public List<DynamicInfo> list;

    public static class DynamicInfo {
        /**
         * dynamic_id is an int here; read_num and praise_num are strings while reply_num is an
         * int, so each count must be read in its own type.
         */
        public int dynamic_id;
        public String uid;
        public String user_name;
        public String content;
        public String tx_id;
        public String content_text;
        public long create_time_i;
        public String read_num;
        public String praise_num;
        public int reply_num;
        public List<String> img_list;
        public Map<String, String> img_wh;
        public boolean is_boss;
        public int pm;
        public int user_level;
        public int vip;
        public String auth_status;
        public String auth_name;
    }
}
