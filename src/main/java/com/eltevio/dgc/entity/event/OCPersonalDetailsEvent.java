package com.eltevio.dgc.entity.event;

/**
 * Posted on the event bus when the user's own details change (e.g. "occ_personal_details_forget_pwd").
 */
public class OCPersonalDetailsEvent {
    private final String msg;

    public OCPersonalDetailsEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
