package com.eltevio.dgc.entity.event;

/**
 * An action for the main screen's tabs, e.g. "occ_main_refresh" after a community was created.
 */
public class OCMainEvent {
    /**
     * Public and final, so receivers read the action directly and it never changes.
     */
    public final String action;

    public OCMainEvent(String action) {
        this.action = action;
    }
}
