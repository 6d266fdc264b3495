package com.eltevio.dgc.entity.api;

/** One reply under a community dynamic. */
public class DynamicReplyApi implements java.io.Serializable {
    public String reply_id;
    public String uid;
    public String user_name;
    public String content;
    public long create_time;
    /**
     * Kept as text with "0" as its starting value, like sub_reply_num below.
     */
    public String praise_num = "0";
    public boolean isPraise;
    /** How many replies it has itself. */
    public String sub_reply_num = "0";
}
