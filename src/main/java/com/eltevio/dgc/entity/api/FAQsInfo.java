package com.eltevio.dgc.entity.api;

import java.util.List;
import java.util.Map;

/**
 * A question of the community's questions and answers, with its asker, pictures, file and reward.
 */
public class FAQsInfo {
    public String qa_id;
    public String uid;
    public String user_name;
    public String tx_id;
    public String content;
    /**
     * Money amounts are text; parse them before comparing or adding.
     */
    public String qa_value;
    public String need_pay_money;
    public int answer_num;
    public int packet_num_left;
    /**
     * Unlike the dynamic classes, these lists and maps start null, so check them before use.
     */
    public List<String> img_list;
    public Map<String, String> img_wh;
    public List<String> file_list;
    public Map<String, String> file_info;
    public boolean is_boss;
    public int pm;
    public int user_level;
    public int vip;
    public String auth_status;
    public String auth_name;
    public long create_time_i;
}
