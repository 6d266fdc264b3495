package com.eltevio.dgc.entity.event;

/**
 * Posted on the event bus when the user signs out ("logout_success").
 */
public class OCLogoutEvent {
    private final String action;

    /**
     * The event type marks the sign-out; action is kept as given.
     */
    public OCLogoutEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
