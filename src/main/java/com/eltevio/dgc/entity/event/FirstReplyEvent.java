package com.eltevio.dgc.entity.event;

/**
 * A first reply was posted: the post screens reload ("refresh").
 */
public class FirstReplyEvent {
    /**
     * final, so each event keeps the action it was created with.
     */
    private final String action;

    public FirstReplyEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
