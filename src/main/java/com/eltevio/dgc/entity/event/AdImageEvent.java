package com.eltevio.dgc.entity.event;

/**
 * A tick of a banner's auto-scroll timer ("isRunning").
 */
public class AdImageEvent {
    /**
     * final, so each event keeps the action it was created with.
     */
    public final String action;

    public AdImageEvent(String action) {
        this.action = action;
    }
}
