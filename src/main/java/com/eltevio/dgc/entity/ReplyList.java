package com.eltevio.dgc.entity;

import java.util.List;

/**
 * One reply of a post as the reply lists carry it, with its sub-replies.
 */
public class ReplyList {
    String reply_id;
    String uid;
    String user_name;
    String tx_id;
    String content;
    String type;
    String audio_id;
    long audio_len;
    long create_time;
    int floor;
    int zan_count;
    boolean is_zan;
    int vip_type;
    /**
     * Nested one level only: a sub-reply has no floor, likes or sub-replies of its own.
     */
    List<SubReply> sub_replys;

    static class SubReply {
        String sub_id;
        String uid;
        String user_name;
        String tx_id;
        String content;
        long reply_time;
    }
}
