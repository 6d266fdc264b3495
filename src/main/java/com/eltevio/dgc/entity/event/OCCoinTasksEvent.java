package com.eltevio.dgc.entity.event;

/**
 * Asks the coin task list to reload ("refresh").
 */
public class OCCoinTasksEvent {
    /**
     * Public and not final; only the constructor sets it here.
     */
    public String action;

    public OCCoinTasksEvent(String action) {
        this.action = action;
    }
}
