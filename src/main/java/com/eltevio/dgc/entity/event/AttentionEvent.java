package com.eltevio.dgc.entity.event;

/**
 * A follow changed ("isAttention").
 */
public class AttentionEvent {
    /**
     * Not final, so whoever holds the event can change action after it is posted.
     */
    public String action;

    public AttentionEvent(String action) {
        this.action = action;
    }
}
