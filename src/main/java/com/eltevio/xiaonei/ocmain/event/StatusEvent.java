package com.eltevio.xiaonei.ocmain.event;

/**
 * A request's outcome for a tab to show, e.g. "error" with its message.
 */
public class StatusEvent {
    private final String action;
    private final String message;

    public StatusEvent(String action, String message) {
        this.action = action;
        this.message = message;
    }

    public String getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the same value as getAction; both names read the one action string.
     */
    public String getStatus() {
        return action;
    }
}
