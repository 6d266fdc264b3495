package com.eltevio.dgc.entity.event;

/**
 * Tells the message lists to reload from the local store ("refresh", "delete").
 */
public class OCMessageEvent {
    private final String action;

    /**
     * Receivers reload from the local store; action only tells which kind of change.
     */
    public OCMessageEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
