package com.eltevio.dgc.entity.event;

/**
 * Posted on the event bus when the user signs in ("login_success").
 */
public class OCLoginEvent {
    private final String msg;

    /**
     * msg is kept as given; the event type itself marks the sign-in.
     */
    public OCLoginEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
