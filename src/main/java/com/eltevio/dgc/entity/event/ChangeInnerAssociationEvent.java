package com.eltevio.dgc.entity.event;

/**
 * The entered community changed ("refresh"): its main screen reloads the user's info.
 */
public class ChangeInnerAssociationEvent {
    /**
     * The constructor checks nothing, so any action is passed on as given.
     */
    private final String action;

    public ChangeInnerAssociationEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
