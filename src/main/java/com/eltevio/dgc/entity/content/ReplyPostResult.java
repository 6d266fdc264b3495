package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.BaseApi;

/**
 * The answer to a new reply: its id and floor, and the experience and points it earned.
 */
public class ReplyPostResult extends BaseApi {
    private String reply_id;
    /**
     * floor, exp and point read 0 when the answer leaves them out.
     */
    private int floor;
    private int exp;
    private int point;

    public String getReply_id() {
        return reply_id;
    }

    public int getFloor() {
        return floor;
    }

    public int getExp() {
        return exp;
    }

    public int getPoint() {
        return point;
    }
}
