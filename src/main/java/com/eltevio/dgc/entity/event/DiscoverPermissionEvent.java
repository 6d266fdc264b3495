package com.eltevio.dgc.entity.event;

/**
 * A discover function's posting permission changed ("refresh").
 */
public class DiscoverPermissionEvent {
    /**
     * The constructor checks nothing, so any action is passed on as given.
     */
    private String action;

    public DiscoverPermissionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
