package com.eltevio.dgc.entity.event;

/**
 * Asks the coin screens to reload ("refresh").
 */
public class OCCoinEvent {
    /**
     * Public and not final; only the constructor sets it here.
     */
    public String action;

    public OCCoinEvent(String action) {
        this.action = action;
    }
}
