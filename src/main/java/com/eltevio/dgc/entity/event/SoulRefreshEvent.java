package com.eltevio.dgc.entity.event;

/**
 * Asks the "me" pages to reload the user's info.
 */
public class SoulRefreshEvent {
    public String action;

    /**
     * action is a public field that receivers read directly.
     */
    public SoulRefreshEvent(String action) {
        this.action = action;
    }
}
