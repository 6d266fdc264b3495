package com.eltevio.dgc.entity.api;

/** One reply under a community dynamic. */
public class DynamicReplyApi {
    public String reply_id;
    public String uid;
    public String user_name;
    public String content;
    public long create_time;
    public String praise_num = "0";
    public boolean isPraise;
}
