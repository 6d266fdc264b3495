package com.eltevio.dgc.entity.api;

/**
 * A member of a group chat: who, the avatar, the role (pm) and when the member joined, in seconds.
 */
public class GroupUsersInfo {
    private String uid;
    private String user_name;
    private String tx_id;
    private int pm;
    /**
     * Seconds in a signed int, so it cannot exceed 2147483647; widen to long before converting to
     * milliseconds.
     */
    private int jia_time_i;

    public String getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getTx_id() {
        return tx_id;
    }

    public int getPm() {
        return pm;
    }

    public int getJia_time_i() {
        return jia_time_i;
    }
}
