package com.eltevio.xiaonei.ocmain.model;

/**
 * Posted on the event bus when a label of the user changed ("interest_add", "skill_add", "delete").
 */
public class LabelActionEvent {
    private final String action;

    /**
     * Immutable; the action is fixed when the event is posted.
     */
    public LabelActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
