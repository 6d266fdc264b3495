package com.eltevio.xiaonei.ocmain.event;

/**
 * Tells the labels screen that its lists were loaded ("refresh") or failed to load ("error", msg).
 */
public class LabelsEvent {
    private final String action;
    private final String msg;

    /**
     * A refresh event carries no message, so getMsg returns null for it.
     */
    public LabelsEvent(String action) {
        this(action, null);
    }

    public LabelsEvent(String action, String msg) {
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
