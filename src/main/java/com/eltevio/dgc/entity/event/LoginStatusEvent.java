package com.eltevio.dgc.entity.event;

/**
 * The user's login or VIP state changed ("login_event").
 */
public class LoginStatusEvent {
    /**
     * A login change and a VIP change carry the same action, so this event cannot tell them apart.
     */
    public String action;

    public LoginStatusEvent(String action) {
        this.action = action;
    }
}
