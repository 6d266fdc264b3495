package com.eltevio.dgc.entity.event;

/**
 * Tells the community screens that something of the current community changed.
 */
public class AssociationEvent {
    /**
     * final, so each event keeps the message it was created with.
     */
    private final String message;

    public AssociationEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
