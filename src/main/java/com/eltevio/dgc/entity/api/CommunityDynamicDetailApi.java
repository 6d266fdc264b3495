/*
 * Holds one community dynamic as public fields: its ids, author, text, pictures with their sizes,
 * counters and flags, on top of what BaseApi adds. The picture list and size map start empty and
 * praise_num starts at "0", so readers get these values rather than null until something assigns
 * others.
 */
package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One community dynamic with its author, counts, pictures and the reader's praise. */
public class CommunityDynamicDetailApi extends BaseApi {
    public String dynamic_id;
    public String uid;
    public String user_name;
    public String tx_id;
    public String content;
    public String img_ids;
    public List<String> img_list = new ArrayList<>();
    public Map<String, String> img_wh = new HashMap<>();
    public long create_time_i;
    public int read_num;
    public int reply_num;
    public int sub_reply_num;
    public String praise_num = "0";
    public boolean isPraise;
    public boolean is_hot;
    public boolean is_top;
    public boolean is_boss;
    public int pm;
    public int user_level;
    public int vip;
}
