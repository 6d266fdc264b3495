/*
 * Describes a post as a list row, split into a core group of identity and summary fields and a
 * larger group for richer feed rows, plus RecommendEntity for users nested in a row. Its methods
 * compute nothing: each getter returns its field as stored, and fields from type onward are public
 * without getters. A field never set keeps its Java default: null for strings, lists and maps, and
 * 0 or false for numbers and flags.
 */
package com.eltevio.dgc.entity.api;

import java.util.List;
import java.util.Map;

/**
 * A post as listed: its id, author, subject, short text and picture.
 */
public class PostsSimpleInfo {
    private String post_id;
    private String uid;
    private String user_name;
    private String subject;
    private String simple;
    private String img_id;

    public String getPost_id() {
        return post_id;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getSubject() {
        return subject;
    }

    public String getSimple() {
        return simple;
    }

    public String getImg_id() {
        return img_id;
    }

    private String tx_id;
    private String cover_img_id;
    /**
     * A string, not a number; a caller that counts or sorts by it must parse it and handle null.
     */
    private String read_num;
    /**
     * Public with no getter, unlike the private fields around it.
     */
    public String auth_status;

    public String getTx_id() {
        return tx_id;
    }

    public String getCover_img_id() {
        return cover_img_id;
    }

    public String getRead_num() {
        return read_num;
    }

    // The fields that the explore feed's rows show.
    private String url;
    private String bbs_kind;
    private String content;
    private String content_simple;
    private int content_size;
    private long create_time;
    private int file_download_num;
    private int file_num;
    /**
     * An int, unlike filesize below, so it cannot hold sizes past 2147483647.
     */
    private int file_size;
    private String file_type;
    /**
     * A long kept apart from file_size, so it can hold sizes beyond the int range.
     */
    private long filesize;
    private int hot_type;
    /**
     * Not initialised here, so it is null until set; callers check it before iterating.
     */
    private List<String> img_list;
    private int img_size;
    private Map<String, String> img_wh;
    private int k_status;
    /**
     * Users of the nested RecommendEntity type below; also null until set.
     */
    private List<RecommendEntity> list;
    private String pay_num;
    private String pay_value;
    private int pm;
    private int post_flag;
    private int post_pm;
    /**
     * A string here, while PostsDetailsApi keeps praise_num as an int.
     */
    private String praise_num;
    private int reply_num;
    private int subr_num;
    private int user_level;
    private int vip;
    private int x_len;
    /**
     * From here on the fields are public and read directly, with no getters.
     */
    public int type;
    public boolean post_boss;
    public boolean is_boss;
    public boolean is_follow;
    public String auth_name;
    public String dynamic_id;
    public String content_text;
    public long create_time_i;
    public String qa_id;
    public String qa_value;
    public String need_pay_money;
    public int answer_num;
    public int packet_num_left;
    public List<String> file_list;
    /**
     * Maps string keys to string values; null until set.
     */
    public Map<String, String> file_info;
    /**
     * Held as a double, like VipInfo's vip_discount.
     */
    public double vip_discount;
    public double order_score;

    public String getUrl() {
        return url;
    }

    public String getBbs_kind() {
        return bbs_kind;
    }

    public String getContent() {
        return content;
    }

    public String getContent_simple() {
        return content_simple;
    }

    public int getContent_size() {
        return content_size;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getFile_download_num() {
        return file_download_num;
    }

    public int getFile_num() {
        return file_num;
    }

    public int getFile_size() {
        return file_size;
    }

    public String getFile_type() {
        return file_type;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getHot_type() {
        return hot_type;
    }

    public List<String> getImg_list() {
        return img_list;
    }

    public int getImg_size() {
        return img_size;
    }

    public Map<String, String> getImg_wh() {
        return img_wh;
    }

    public int getK_status() {
        return k_status;
    }

    public List<RecommendEntity> getList() {
        return list;
    }

    public String getPay_num() {
        return pay_num;
    }

    public String getPay_value() {
        return pay_value;
    }

    public int getPm() {
        return pm;
    }

    public int getPost_flag() {
        return post_flag;
    }

    public int getPost_pm() {
        return post_pm;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public int getReply_num() {
        return reply_num;
    }

    public int getSubr_num() {
        return subr_num;
    }

    public int getUser_level() {
        return user_level;
    }

    public int getVip() {
        return vip;
    }

    public int getX_len() {
        return x_len;
    }

    /** A user of a row that recommends people to follow or shows who shared. */
    public static class RecommendEntity {
        /**
         * Three strings with getters only; nothing in this class sets them.
         */
        private String uid;
        private String user_name;
        private String tx_id;

        public String getUid() {
            return uid;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getTx_id() {
            return tx_id;
        }
    }
}
