package com.eltevio.dgc.entity.event;

/**
 * The outcome of a member-list load ("refresh", "no_data", or "error" with its message).
 */
public class MemberEvent {
    private final String action;
    private final String msg;

    /**
     * Leaves msg null. Use the two-argument form for "error" so a message comes along.
     */
    public MemberEvent(String action) {
        this(action, null);
    }

    public MemberEvent(String action, String msg) {
        this.action = action;
        this.msg = msg;
    }

    public String getAction() {
        return action;
    }

    public String getMsg() {
        return msg;
    }
}
