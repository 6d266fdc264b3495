package com.eltevio.dgc.entity.event;

/**
 * Asks the lists that show posts of the given type to reload.
 */
public class GeneralRefreshEvent {
    /**
     * type selects which post lists reload, and action is passed on as given.
     */
    public int type;
    public String action;

    public GeneralRefreshEvent(int type, String action) {
        this.type = type;
        this.action = action;
    }
}
