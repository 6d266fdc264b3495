package com.eltevio.xiaonei.shortvideos.event;

/**
 * Asks the open post screens to reload; the action is "refresh".
 */
public class RefreshEvent {
    private final String action;

    public RefreshEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    /**
     * This returns the same value as getAction; both read the one field.
     */
    public String getType() {
        return action;
    }
}
