package com.eltevio.dgc.entity.event;

/**
 * The user signed out ("logout_success"): the community screens close.
 */
public class OCLogoutEvent {
    private final String action;

    public OCLogoutEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
